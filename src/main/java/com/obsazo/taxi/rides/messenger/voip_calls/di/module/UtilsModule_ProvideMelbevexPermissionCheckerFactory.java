/*
 * Provides a MelbevexPermissionChecker built from an Android Context. The context is taken from
 * its provider on every get() and passed to UtilsModule.INSTANCE.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import android.content.Context;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.utils.MelbevexPermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UtilsModule_ProvideMelbevexPermissionCheckerFactory implements Factory<MelbevexPermissionChecker> {
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideMelbevexPermissionCheckerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MelbevexPermissionChecker get() {
    // The context is read at call time, and a checker is requested from the module each time.
    // Caching, if any, is up to the component using this factory.
    return provideMelbevexPermissionChecker(contextProvider.get());
  }

  public static UtilsModule_ProvideMelbevexPermissionCheckerFactory create(
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideMelbevexPermissionCheckerFactory(contextProvider);
  }

  public static MelbevexPermissionChecker provideMelbevexPermissionChecker(Context context) {
    // A null checker stops here with a NullPointerException.
    return Preconditions.checkNotNull(UtilsModule.INSTANCE.provideMelbevexPermissionChecker(context));
  }
}
