/*
 * Supplies FourPresent instances by calling the module's providesFourPresent method on every get
 * call. The static create method wraps a given module in a new factory.
 */
package com.bj.carnet.dagger.module;

import com.bj.carnet.present.fragment.FourPresent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseFragmentModule_ProvidesFourPresentFactory implements Factory<FourPresent> {
  private final BaseFragmentModule module;

  public BaseFragmentModule_ProvidesFourPresentFactory(BaseFragmentModule module) {
    this.module = module;
  }

  @Override
  public FourPresent get() {
    // Throws NullPointerException with this message if the module method returns null, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.providesFourPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FourPresent> create(BaseFragmentModule module) {
    return new BaseFragmentModule_ProvidesFourPresentFactory(module);
  }
}
