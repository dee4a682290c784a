/*
 * Factory that makes a LiveService through NetworkModule.provideApiC and asks the Retrofit
 * provider for an instance on every get, so nothing is cached here. If the module returns null,
 * the call throws NullPointerException with the given message. createLiveService is a static
 * shortcut for the constructor.
 */
package com.mb.picvisionlive.frame.di;

import com.mb.picvisionlive.business.biz.api.LiveService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideApiCFactory implements Factory<LiveService> {
  private final NetworkModule module;

  private final Provider<Retrofit> provider;

  public ProvideApiCFactory(NetworkModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LiveService get() {
    return provideInstance();
  }

  public LiveService provideInstance() {
    return Preconditions.checkNotNull(module.provideApiC(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideApiCFactory createLiveService(NetworkModule module, Provider<Retrofit> provider) {
    return new ProvideApiCFactory(module, provider);
  }
}
