/*
 * Fills BaseFragment's four presenter fields from one BaseFragmentModule. A caller takes
 * builder(), passes the module, calls build() and then calls inject() with each fragment. The
 * component keeps only the module, and presenters are obtained during inject.
 */
package com.bj.carnet.dagger.component;

import com.bj.carnet.base.BaseFragment;
import com.bj.carnet.dagger.module.BaseFragmentModule;
import com.bj.carnet.dagger.module.BaseFragmentModule_ProvidesFourPresentFactory;
import com.bj.carnet.dagger.module.BaseFragmentModule_ProvidesHomePresentFactory;
import com.bj.carnet.dagger.module.BaseFragmentModule_ProvidesSecondPresentFactory;
import com.bj.carnet.dagger.module.BaseFragmentModule_ProvidesSelectPositionPresentFactory;

import dagger.internal.Preconditions;

/**
 * BaseFragmentComponent in the form Dagger 2.22 generates for it: inject() fills BaseFragment's
 * {@code @Inject} fields from the module's factories, a new presenter per field and call.
 */
public final class DaggerBaseFragmentComponent implements BaseFragmentComponent {
  private final BaseFragmentModule baseFragmentModule;

  private DaggerBaseFragmentComponent(BaseFragmentModule baseFragmentModuleParam) {
    this.baseFragmentModule = baseFragmentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  /**
   * Sets homePresent, secondPresent, fourPresent and selectPositionPresent in that order, writing
   * the fields directly, so they must stay non-private in BaseFragment; returns the same fragment
   * it was given.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    instance.homePresent =
        BaseFragmentModule_ProvidesHomePresentFactory.create(baseFragmentModule).get();
    instance.secondPresent =
        BaseFragmentModule_ProvidesSecondPresentFactory.create(baseFragmentModule).get();
    instance.fourPresent =
        BaseFragmentModule_ProvidesFourPresentFactory.create(baseFragmentModule).get();
    instance.selectPositionPresent =
        BaseFragmentModule_ProvidesSelectPositionPresentFactory.create(baseFragmentModule).get();
    return instance;
  }

  public static final class Builder {
    private BaseFragmentModule baseFragmentModule;

    private Builder() {}

    public Builder baseFragmentModule(BaseFragmentModule baseFragmentModule) {
      // A null module is refused here rather than later.
      this.baseFragmentModule = Preconditions.checkNotNull(baseFragmentModule);
      return this;
    }

    public BaseFragmentComponent build() {
      // Fails when baseFragmentModule() was never called, because all four presenters come from
      // that module.
      Preconditions.checkBuilderRequirement(baseFragmentModule, BaseFragmentModule.class);
      return new DaggerBaseFragmentComponent(baseFragmentModule);
    }
  }
}
