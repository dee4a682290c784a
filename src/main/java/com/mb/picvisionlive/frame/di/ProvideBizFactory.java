/*
 * Factory that calls NetworkModule.provideBiz on every get, so each call builds and injects a
 * fresh repository. If the module returns null, the call throws NullPointerException.
 */
package com.mb.picvisionlive.frame.di;

import com.mb.picvisionlive.business.biz.BizApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBizFactory implements Factory<BizApi> {
  private final NetworkModule module;

  public ProvideBizFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public BizApi get() {
    return provideInstance();
  }

  public BizApi provideInstance() {
    return Preconditions.checkNotNull(module.provideBiz(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideBizFactory createBiz(NetworkModule module) {
    return new ProvideBizFactory(module);
  }
}
