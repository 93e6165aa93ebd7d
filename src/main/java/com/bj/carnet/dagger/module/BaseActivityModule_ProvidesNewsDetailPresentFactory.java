/*
 * Supplies NewsDetailPresent instances by calling the module's providesNewsDetailPresent method on
 * every get call. The static create method wraps a given module in a new factory.
 */
package com.bj.carnet.dagger.module;

import com.bj.carnet.present.activity.NewsDetailPresent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseActivityModule_ProvidesNewsDetailPresentFactory
    implements Factory<NewsDetailPresent> {
  private final BaseActivityModule module;

  public BaseActivityModule_ProvidesNewsDetailPresentFactory(BaseActivityModule module) {
    this.module = module;
  }

  @Override
  public NewsDetailPresent get() {
    // Throws NullPointerException with this message if the module method returns null, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.providesNewsDetailPresent(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsDetailPresent> create(BaseActivityModule module) {
    return new BaseActivityModule_ProvidesNewsDetailPresentFactory(module);
  }
}
