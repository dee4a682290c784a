/*
 * Factory that calls NetworkModule.provideOkHttpClient on every get, so each call builds a new
 * client and sets the keep-alive properties again. If the module returns null, the call throws
 * NullPointerException with the given message.
 */
package com.mb.picvisionlive.frame.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public ProvideOkHttpFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance();
  }

  public OkHttpClient provideInstance() {
    return Preconditions.checkNotNull(module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProvideOkHttpFactory createOkHttpClient(NetworkModule module) {
    return new ProvideOkHttpFactory(module);
  }
}
