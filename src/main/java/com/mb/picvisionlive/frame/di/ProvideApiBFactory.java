/*
 * Factory that makes an ApiMarker through NetworkModule.provideApiB and asks the Retrofit provider
 * for an instance on every get, so nothing is cached here. If the module returns null, the call
 * throws NullPointerException with the given message. createApiMarker is a static shortcut for the
 * constructor.
 */
package com.mb.picvisionlive.frame.di;

import com.mb.picvisionlive.business.biz.api.ApiMarker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProvideApiBFactory implements Factory<ApiMarker> {
  private final NetworkModule module;

  private final Provider<Retrofit> provider;

  public ProvideApiBFactory(NetworkModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ApiMarker get() {
    return provideInstance();
  }

  public ApiMarker provideInstance() {
    return Preconditions.checkNotNull(module.provideApiB(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideApiBFactory createApiMarker(NetworkModule module, Provider<Retrofit> provider) {
    return new ProvideApiBFactory(module, provider);
  }
}
