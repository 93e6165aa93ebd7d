/*
 * Fills BaseActivity's presenter fields from one BaseActivityModule. Callers go through builder(),
 * pass the module, call build() and then call inject() with the activity. The component holds only
 * the module and creates nothing until inject runs.
 */
package com.bj.carnet.dagger.component;

import com.bj.carnet.base.BaseActivity;
import com.bj.carnet.dagger.module.BaseActivityModule;
import com.bj.carnet.dagger.module.BaseActivityModule_ProvidesHistoryPresentFactory;
import com.bj.carnet.dagger.module.BaseActivityModule_ProvidesNewsDetailPresentFactory;

import dagger.internal.Preconditions;

/**
 * BaseActivityComponent in the form Dagger 2.22 generates for it: inject() fills BaseActivity's
 * {@code @Inject} fields from the module's factories, a new presenter per field and call.
 */
public final class DaggerBaseActivityComponent implements BaseActivityComponent {
  private final BaseActivityModule baseActivityModule;

  private DaggerBaseActivityComponent(BaseActivityModule baseActivityModuleParam) {
    this.baseActivityModule = baseActivityModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  /**
   * Writes newsDetailPresent and then historyPresent straight into the fields, so both must stay
   * non-private in BaseActivity; returns the same instance it was given.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    instance.newsDetailPresent =
        BaseActivityModule_ProvidesNewsDetailPresentFactory.create(baseActivityModule).get();
    instance.historyPresent =
        BaseActivityModule_ProvidesHistoryPresentFactory.create(baseActivityModule).get();
    return instance;
  }

  public static final class Builder {
    private BaseActivityModule baseActivityModule;

    private Builder() {}

    public Builder baseActivityModule(BaseActivityModule baseActivityModule) {
      // A null module is rejected at once, not at build time.
      this.baseActivityModule = Preconditions.checkNotNull(baseActivityModule);
      return this;
    }

    public BaseActivityComponent build() {
      // Fails if baseActivityModule() was never called, since every presenter comes from that
      // module.
      Preconditions.checkBuilderRequirement(baseActivityModule, BaseActivityModule.class);
      return new DaggerBaseActivityComponent(baseActivityModule);
    }
  }
}
