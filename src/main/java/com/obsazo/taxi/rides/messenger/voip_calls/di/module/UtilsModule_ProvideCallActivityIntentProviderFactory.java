/*
 * Produces the call activity intent provider from an Android Context. The Context is fetched from
 * its provider when get() runs and passed to UtilsModule.INSTANCE rather than StoreModule, and a
 * null result from the module is turned into a NullPointerException.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.CallActivityIntentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideCallActivityIntentProviderFactory implements Factory<CallActivityIntentProvider> {
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideCallActivityIntentProviderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CallActivityIntentProvider get() {
    // The binding behind contextProvider decides which Context arrives; this factory only forwards
    // whatever that provider returns.
    return provideCallActivityIntentProvider(contextProvider.get());
  }

  public static UtilsModule_ProvideCallActivityIntentProviderFactory create(
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideCallActivityIntentProviderFactory(contextProvider);
  }

  public static CallActivityIntentProvider provideCallActivityIntentProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(UtilsModule.INSTANCE.provideCallActivityIntentProvider(context));
  }
}
