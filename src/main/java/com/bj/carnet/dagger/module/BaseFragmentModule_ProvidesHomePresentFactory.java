/*
 * Supplies HomePresent instances by calling the module's providesHomePresent method on every get
 * call. The static create method wraps a given module in a new factory.
 */
package com.bj.carnet.dagger.module;

import com.bj.carnet.present.fragment.HomePresent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseFragmentModule_ProvidesHomePresentFactory implements Factory<HomePresent> {
  private final BaseFragmentModule module;

  public BaseFragmentModule_ProvidesHomePresentFactory(BaseFragmentModule module) {
    this.module = module;
  }

  @Override
  public HomePresent get() {
    // Throws NullPointerException with this message if the module method returns null, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.providesHomePresent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresent> create(BaseFragmentModule module) {
    return new BaseFragmentModule_ProvidesHomePresentFactory(module);
  }
}
