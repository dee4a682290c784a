/*
 * Factory that makes a BizApiService through NetworkModule.provideApiA and asks the Retrofit
 * provider for an instance on every get, so nothing is cached here. If the module returns null,
 * the call throws NullPointerException with the given message. createBizApiService is a static
 * shortcut for the constructor.
 */
package com.mb.picvisionlive.frame.di;

import com.mb.picvisionlive.business.biz.api.BizApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideApiAFactory implements Factory<BizApiService> {
  private final NetworkModule module;

  private final Provider<Retrofit> provider;

  public ProvideApiAFactory(NetworkModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BizApiService get() {
    return provideInstance();
  }

  public BizApiService provideInstance() {
    return Preconditions.checkNotNull(module.provideApiA(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideApiAFactory createBizApiService(NetworkModule module, Provider<Retrofit> provider) {
    return new ProvideApiAFactory(module, provider);
  }
}
