/*
 * Produces the incoming call middleware, which needs six collaborators: the auth delegate, the
 * calls repository, the notification helper, the interactor held in voximlantInteractorProvider,
 * the call activity intent provider and the quality issue delegate. Construction just stores the
 * six providers. get() resolves them all at once, in parameter order, and hands them to
 * StoreModule.INSTANCE through the static provide method. That method also serves callers who
 * already hold the values, and it turns a null module result into a NullPointerException.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.QualityIssueDelegate;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.data.delegate.MelbevexAuthDelegate;
import com.obsazo.taxi.rides.messenger.voip.provider.melbevex.domain.interactor.MelbevexInteractor;
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.CallActivityIntentProvider;
import com.obsazo.taxi.rides.messenger.voip_calls.data.utils.NotificationHelper;
import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.IncomingCallMiddleware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideIncomingCallMiddlewareFactory implements Factory<IncomingCallMiddleware> {
  private final Provider<MelbevexAuthDelegate> authDelegateProvider;

  private final Provider<VoipCallsRepository> voipCallsRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  /**
   * Bound by its type, MelbevexInteractor; the field name plays no part in which instance arrives.
   */
  private final Provider<MelbevexInteractor> voximlantInteractorProvider;

  /**
   * Despite the name, this holds a javax Provider whose get() yields the
   * CallActivityIntentProvider object itself, which is what the middleware receives.
   */
  private final Provider<CallActivityIntentProvider> callActivityIntentProvider;

  private final Provider<QualityIssueDelegate> qualityIssueDelegateProvider;

  /**
   * No provider is called or checked for null here; a missing provider surfaces only when get()
   * first uses it.
   */
  public StoreModule_ProvideIncomingCallMiddlewareFactory(
      Provider<MelbevexAuthDelegate> authDelegateProvider,
      Provider<VoipCallsRepository> voipCallsRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<MelbevexInteractor> voximlantInteractorProvider,
      Provider<CallActivityIntentProvider> callActivityIntentProvider,
      Provider<QualityIssueDelegate> qualityIssueDelegateProvider) {
    this.authDelegateProvider = authDelegateProvider;
    this.voipCallsRepositoryProvider = voipCallsRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.voximlantInteractorProvider = voximlantInteractorProvider;
    this.callActivityIntentProvider = callActivityIntentProvider;
    this.qualityIssueDelegateProvider = qualityIssueDelegateProvider;
  }

  @Override
  public IncomingCallMiddleware get() {
    // All six providers are resolved on every call, even if the middleware only needs some of them
    // later; if a provider throws, this get() throws before the module method runs.
    return provideIncomingCallMiddleware(authDelegateProvider.get(), voipCallsRepositoryProvider.get(), notificationHelperProvider.get(), voximlantInteractorProvider.get(), callActivityIntentProvider.get(), qualityIssueDelegateProvider.get());
  }

  public static StoreModule_ProvideIncomingCallMiddlewareFactory create(
      Provider<MelbevexAuthDelegate> authDelegateProvider,
      Provider<VoipCallsRepository> voipCallsRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<MelbevexInteractor> voximlantInteractorProvider,
      Provider<CallActivityIntentProvider> callActivityIntentProvider,
      Provider<QualityIssueDelegate> qualityIssueDelegateProvider) {
    return new StoreModule_ProvideIncomingCallMiddlewareFactory(authDelegateProvider, voipCallsRepositoryProvider, notificationHelperProvider, voximlantInteractorProvider, callActivityIntentProvider, qualityIssueDelegateProvider);
  }

  public static IncomingCallMiddleware provideIncomingCallMiddleware(
      MelbevexAuthDelegate authDelegate, VoipCallsRepository voipCallsRepository,
      NotificationHelper notificationHelper, MelbevexInteractor voximlantInteractor,
      CallActivityIntentProvider callActivityIntentProvider,
      QualityIssueDelegate qualityIssueDelegate) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideIncomingCallMiddleware(authDelegate, voipCallsRepository, notificationHelper, voximlantInteractor, callActivityIntentProvider, qualityIssueDelegate));
  }
}
