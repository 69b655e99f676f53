/*
 * Supplies the call processing middleware, built from five collaborators: the auth delegate, the
 * calls repository, the call duration timer delegate, the quality issue delegate and the feature
 * toggler. The instance holds only the five providers. get() resolves each one at call time, in
 * the order of the provide method's parameters, and passes them to StoreModule.INSTANCE. The
 * static provide method can also be used without a factory, and it turns a null result from the
 * module into a NullPointerException, so a null is never returned.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.QualityIssueDelegate;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.MelbevexAuthDelegate;
import com.obsazo.taxi.rides.messenger.voip_calls.data.delegate.CallDurationTimerDelegate;
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.CallProcessingMiddleware;

import features.FeatureToggler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideCallProcessingMiddlewareFactory implements Factory<CallProcessingMiddleware> {
  private final Provider<MelbevexAuthDelegate> authDelegateProvider;

  private final Provider<VoipCallsRepository> voipCallsRepositoryProvider;

  private final Provider<CallDurationTimerDelegate> callDurationTimerDelegateProvider;

  private final Provider<QualityIssueDelegate> qualityIssueDelegateProvider;

  private final Provider<FeatureToggler> featureTogglerProvider;

  /**
   * The providers are only stored here and none is called until get(), so creating the factory
   * never triggers creation of any dependency.
   */
  public StoreModule_ProvideCallProcessingMiddlewareFactory(
      Provider<MelbevexAuthDelegate> authDelegateProvider,
      Provider<VoipCallsRepository> voipCallsRepositoryProvider,
      Provider<CallDurationTimerDelegate> callDurationTimerDelegateProvider,
      Provider<QualityIssueDelegate> qualityIssueDelegateProvider,
      Provider<FeatureToggler> featureTogglerProvider) {
    this.authDelegateProvider = authDelegateProvider;
    this.voipCallsRepositoryProvider = voipCallsRepositoryProvider;
    this.callDurationTimerDelegateProvider = callDurationTimerDelegateProvider;
    this.qualityIssueDelegateProvider = qualityIssueDelegateProvider;
    this.featureTogglerProvider = featureTogglerProvider;
  }

  @Override
  public CallProcessingMiddleware get() {
    // Each get() calls every provider and the module method again; whether results are shared
    // across calls depends on how those providers are bound, not on this class.
    return provideCallProcessingMiddleware(authDelegateProvider.get(), voipCallsRepositoryProvider.get(), callDurationTimerDelegateProvider.get(), qualityIssueDelegateProvider.get(), featureTogglerProvider.get());
  }

  public static StoreModule_ProvideCallProcessingMiddlewareFactory create(
      Provider<MelbevexAuthDelegate> authDelegateProvider,
      Provider<VoipCallsRepository> voipCallsRepositoryProvider,
      Provider<CallDurationTimerDelegate> callDurationTimerDelegateProvider,
      Provider<QualityIssueDelegate> qualityIssueDelegateProvider,
      Provider<FeatureToggler> featureTogglerProvider) {
    return new StoreModule_ProvideCallProcessingMiddlewareFactory(authDelegateProvider, voipCallsRepositoryProvider, callDurationTimerDelegateProvider, qualityIssueDelegateProvider, featureTogglerProvider);
  }

  /**
   * Takes values that are already resolved, so a caller holding them can build the middleware
   * without any Provider; the module's return value still passes through the null check.
   */
  public static CallProcessingMiddleware provideCallProcessingMiddleware(
      MelbevexAuthDelegate authDelegate, VoipCallsRepository voipCallsRepository,
      CallDurationTimerDelegate callDurationTimerDelegate,
      QualityIssueDelegate qualityIssueDelegate, FeatureToggler featureToggler) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideCallProcessingMiddleware(authDelegate, voipCallsRepository, callDurationTimerDelegate, qualityIssueDelegate, featureToggler));
  }
}
