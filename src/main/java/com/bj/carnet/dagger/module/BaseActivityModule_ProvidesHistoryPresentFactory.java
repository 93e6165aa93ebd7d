/*
 * Supplies HistoryPresent instances by calling the module's providesHistoryPresent method on every
 * get call. The static create method wraps a given module in a new factory.
 */
package com.bj.carnet.dagger.module;

import com.bj.carnet.present.activity.HistoryPresent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesHistoryPresentFactory
    implements Factory<HistoryPresent> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesHistoryPresentFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public HistoryPresent get() {
    // Throws NullPointerException with this message if the module method returns null, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.providesHistoryPresent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HistoryPresent> create(BaseActivityModule module) {
    return new BaseActivityModule_ProvidesHistoryPresentFactory(module);
  }
}
