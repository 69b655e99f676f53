/*
 * Builds the call screen middleware from the calls preferences and the permission checker. get()
 * resolves both providers at call time and passes them through the static provide method to
 * StoreModule.INSTANCE, which must return a non-null middleware or Preconditions throws.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.utils.MelbevexPermissionChecker;
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.VoipCallsPreferences;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.CallScreenMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideCallScreenMiddlewareFactory implements Factory<CallScreenMiddleware> {
  private final Provider<VoipCallsPreferences> voipCallsPreferencesProvider;

  private final Provider<MelbevexPermissionChecker> melbevexPermissionCheckerProvider;

  public StoreModule_ProvideCallScreenMiddlewareFactory(
      Provider<VoipCallsPreferences> voipCallsPreferencesProvider,
      Provider<MelbevexPermissionChecker> melbevexPermissionCheckerProvider) {
    this.voipCallsPreferencesProvider = voipCallsPreferencesProvider;
    this.melbevexPermissionCheckerProvider = melbevexPermissionCheckerProvider;
  }

  @Override
  public CallScreenMiddleware get() {
    // The argument order must match the parameters of provideCallScreenMiddleware; since the two
    // types differ, a swap would fail to compile rather than wire the wrong value.
    return provideCallScreenMiddleware(voipCallsPreferencesProvider.get(), melbevexPermissionCheckerProvider.get());
  }

  /**
   * Does the same as the constructor; nothing is validated, so a null provider only fails when
   * get() dereferences it.
   */
  public static StoreModule_ProvideCallScreenMiddlewareFactory create(
      Provider<VoipCallsPreferences> voipCallsPreferencesProvider,
      Provider<MelbevexPermissionChecker> melbevexPermissionCheckerProvider) {
    return new StoreModule_ProvideCallScreenMiddlewareFactory(voipCallsPreferencesProvider, melbevexPermissionCheckerProvider);
  }

  public static CallScreenMiddleware provideCallScreenMiddleware(
      VoipCallsPreferences voipCallsPreferences,
      MelbevexPermissionChecker melbevexPermissionChecker) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideCallScreenMiddleware(voipCallsPreferences, melbevexPermissionChecker));
  }
}
