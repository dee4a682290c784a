/*
 * Factory that makes an AppService through NetworkModule.provideApiD and asks the Retrofit
 * provider for an instance on every get, so nothing is cached here. If the module returns null,
 * the call throws NullPointerException with the given message. createAppService is a static
 * shortcut for the constructor.
 */
package com.mb.picvisionlive.frame.di;

import com.mb.picvisionlive.business.biz.api.AppService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideApiDFactory implements Factory<AppService> {
  private final NetworkModule module;

  private final Provider<Retrofit> provider;

  public ProvideApiDFactory(NetworkModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AppService get() {
    return provideInstance();
  }

  public AppService provideInstance() {
    return Preconditions.checkNotNull(module.provideApiD(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideApiDFactory createAppService(NetworkModule module, Provider<Retrofit> provider) {
    return new ProvideApiDFactory(module, provider);
  }
}
