/*
 * Builds the outgoing call middleware from seven collaborators: the auth delegate, the resource
 * manager, the interactor, the calls repository, the calls preferences, the call activity intent
 * provider and the quality issue delegate. The factory keeps one provider per collaborator. get()
 * resolves all seven in that order and passes them through the static provide method to
 * StoreModule.INSTANCE. Preconditions checks the result, so a module that returns null fails here
 * with a NullPointerException rather than later where the middleware is used.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.QualityIssueDelegate;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.MelbevexAuthDelegate;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor.MelbevexInteractor;
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.CallActivityIntentProvider;
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.VoipCallsPreferences;
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.OutgoingCallMiddleware;

import na.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideOutgoingCallMiddlewareFactory implements Factory<OutgoingCallMiddleware> {
  private final Provider<MelbevexAuthDelegate> authDelegateProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Matched by its type, MelbevexInteractor; the field name has no effect on which binding is
   * injected.
   */
  private final Provider<MelbevexInteractor> voximlantInteractorProvider;

  private final Provider<VoipCallsRepository> voipCallsRepositoryProvider;

  private final Provider<VoipCallsPreferences> voipCallsPreferencesProvider;

  /**
   * Calling get() on this provider yields the CallActivityIntentProvider that is passed on to the
   * middleware.
   */
  private final Provider<CallActivityIntentProvider> callActivityIntentProvider;

  private final Provider<QualityIssueDelegate> qualityIssueDelegateProvider;

  /**
   * The parameter order here is repeated in create and in the call inside get(). When adding a
   * collaborator, all three lists and the provide method's signature must change together.
   */
  public StoreModule_ProvideOutgoingCallMiddlewareFactory(
      Provider<MelbevexAuthDelegate> authDelegateProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MelbevexInteractor> voximlantInteractorProvider,
      Provider<VoipCallsRepository> voipCallsRepositoryProvider,
      Provider<VoipCallsPreferences> voipCallsPreferencesProvider,
      Provider<CallActivityIntentProvider> callActivityIntentProvider,
      Provider<QualityIssueDelegate> qualityIssueDelegateProvider) {
    this.authDelegateProvider = authDelegateProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.voximlantInteractorProvider = voximlantInteractorProvider;
    this.voipCallsRepositoryProvider = voipCallsRepositoryProvider;
    this.voipCallsPreferencesProvider = voipCallsPreferencesProvider;
    this.callActivityIntentProvider = callActivityIntentProvider;
    this.qualityIssueDelegateProvider = qualityIssueDelegateProvider;
  }

  @Override
  public OutgoingCallMiddleware get() {
    // Providers are resolved left to right, so if one throws, the ones after it are never called
    // and no middleware is built.
    return provideOutgoingCallMiddleware(authDelegateProvider.get(), resourceManagerProvider.get(), voximlantInteractorProvider.get(), voipCallsRepositoryProvider.get(), voipCallsPreferencesProvider.get(), callActivityIntentProvider.get(), qualityIssueDelegateProvider.get());
  }

  public static StoreModule_ProvideOutgoingCallMiddlewareFactory create(
      Provider<MelbevexAuthDelegate> authDelegateProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MelbevexInteractor> voximlantInteractorProvider,
      Provider<VoipCallsRepository> voipCallsRepositoryProvider,
      Provider<VoipCallsPreferences> voipCallsPreferencesProvider,
      Provider<CallActivityIntentProvider> callActivityIntentProvider,
      Provider<QualityIssueDelegate> qualityIssueDelegateProvider) {
    return new StoreModule_ProvideOutgoingCallMiddlewareFactory(authDelegateProvider, resourceManagerProvider, voximlantInteractorProvider, voipCallsRepositoryProvider, voipCallsPreferencesProvider, callActivityIntentProvider, qualityIssueDelegateProvider);
  }

  /**
   * Can be called directly with resolved values, which skips the providers entirely; the non-null
   * check still applies to what StoreModule returns.
   */
  public static OutgoingCallMiddleware provideOutgoingCallMiddleware(
      MelbevexAuthDelegate authDelegate, ResourceManager resourceManager,
      MelbevexInteractor voximlantInteractor, VoipCallsRepository voipCallsRepository,
      VoipCallsPreferences voipCallsPreferences,
      CallActivityIntentProvider callActivityIntentProvider,
      QualityIssueDelegate qualityIssueDelegate) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideOutgoingCallMiddleware(authDelegate, resourceManager, voximlantInteractor, voipCallsRepository, voipCallsPreferences, callActivityIntentProvider, qualityIssueDelegate));
  }
}
