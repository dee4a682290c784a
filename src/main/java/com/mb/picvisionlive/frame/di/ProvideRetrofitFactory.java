/*
 * Factory that builds a Retrofit through NetworkModule.provideRetrofit, taking a client from the
 * OkHttpClient provider on every get. Whether that client is shared depends on the provider passed
 * in. If the module returns null, the call throws NullPointerException; createRetrofit wraps the
 * constructor.
 */
package com.mb.picvisionlive.frame.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> provider;

  public ProvideRetrofitFactory(NetworkModule module, Provider<OkHttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Retrofit get() {
    return provideInstance();
  }

  public Retrofit provideInstance() {
    return Preconditions.checkNotNull(module.provideRetrofit(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideRetrofitFactory createRetrofit(NetworkModule module, Provider<OkHttpClient> provider) {
    return new ProvideRetrofitFactory(module, provider);
  }
}
