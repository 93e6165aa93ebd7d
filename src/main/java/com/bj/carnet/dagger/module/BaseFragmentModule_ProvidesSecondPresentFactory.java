/*
 * Supplies SecondPresent instances by calling the module's providesSecondPresent method on every
 * get call. The static create method wraps a given module in a new factory.
 */
package com.bj.carnet.dagger.module;

import com.bj.carnet.present.fragment.SecondPresent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseFragmentModule_ProvidesSecondPresentFactory
    implements Factory<SecondPresent> {
  private final BaseFragmentModule module;

  public BaseFragmentModule_ProvidesSecondPresentFactory(BaseFragmentModule module) {
    this.module = module;
  }

  @Override
  public SecondPresent get() {
    // Throws NullPointerException with this message if the module method returns null, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.providesSecondPresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecondPresent> create(BaseFragmentModule module) {
    return new BaseFragmentModule_ProvidesSecondPresentFactory(module);
  }
}
