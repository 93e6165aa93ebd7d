/*
 * Supplies SelectPositionPresent instances by calling the module's providesSelectPositionPresent
 * method on every get call. The static create method wraps a given module in a new factory.
 */
package com.bj.carnet.dagger.module;

import com.bj.carnet.present.fragment.SelectPositionPresent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseFragmentModule_ProvidesSelectPositionPresentFactory
    implements Factory<SelectPositionPresent> {
  private final BaseFragmentModule module;

  public BaseFragmentModule_ProvidesSelectPositionPresentFactory(BaseFragmentModule module) {
    this.module = module;
  }

  @Override
  public SelectPositionPresent get() {
    // Throws NullPointerException with this message if the module method returns null, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.providesSelectPositionPresent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectPositionPresent> create(BaseFragmentModule module) {
    return new BaseFragmentModule_ProvidesSelectPositionPresentFactory(module);
  }
}
