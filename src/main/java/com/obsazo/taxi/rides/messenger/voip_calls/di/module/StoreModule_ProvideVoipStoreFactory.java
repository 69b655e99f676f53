/*
 * Assembles the call store from seven middlewares and the reducer, each obtained from its own
 * provider. get() resolves the eight providers in a fixed order (incoming, outgoing, call
 * processing, audio, call screen, review, analytics, then the reducer) and passes them through the
 * static provide method to StoreModule.INSTANCE, which rejects a null store. Because every
 * provider is resolved on each call, one get() here can construct every middleware and whatever
 * they depend on, unless those providers return values they already hold. The argument order only
 * fixes how the values reach the module method; how the store applies the middlewares is decided
 * there.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.store.VoipCallReducer;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.AudioMiddleware;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.CallProcessingMiddleware;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.CallScreenMiddleware;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.IncomingCallMiddleware;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.OutgoingCallMiddleware;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.ReviewMiddleware;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.VoipAnalyticsMiddleware;

import store.CallStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideVoipStoreFactory implements Factory<CallStore> {
  private final Provider<IncomingCallMiddleware> incomingCallMiddlewareProvider;

  private final Provider<OutgoingCallMiddleware> outgoingCallMiddlewareProvider;

  private final Provider<CallProcessingMiddleware> callProcessingMiddlewareProvider;

  private final Provider<AudioMiddleware> audioMiddlewareProvider;

  private final Provider<CallScreenMiddleware> callScreenMiddlewareProvider;

  private final Provider<ReviewMiddleware> reviewMiddlewareProvider;

  private final Provider<VoipAnalyticsMiddleware> analyticsMiddlewareProvider;

  /**
   * The reducer is the only dependency that is not a middleware, and it is passed last to the
   * module method.
   */
  private final Provider<VoipCallReducer> reducerProvider;

  /**
   * Stores the eight providers without calling them, so constructing the factory builds no
   * middleware.
   */
  public StoreModule_ProvideVoipStoreFactory(
      Provider<IncomingCallMiddleware> incomingCallMiddlewareProvider,
      Provider<OutgoingCallMiddleware> outgoingCallMiddlewareProvider,
      Provider<CallProcessingMiddleware> callProcessingMiddlewareProvider,
      Provider<AudioMiddleware> audioMiddlewareProvider,
      Provider<CallScreenMiddleware> callScreenMiddlewareProvider,
      Provider<ReviewMiddleware> reviewMiddlewareProvider,
      Provider<VoipAnalyticsMiddleware> analyticsMiddlewareProvider,
      Provider<VoipCallReducer> reducerProvider) {
    this.incomingCallMiddlewareProvider = incomingCallMiddlewareProvider;
    this.outgoingCallMiddlewareProvider = outgoingCallMiddlewareProvider;
    this.callProcessingMiddlewareProvider = callProcessingMiddlewareProvider;
    this.audioMiddlewareProvider = audioMiddlewareProvider;
    this.callScreenMiddlewareProvider = callScreenMiddlewareProvider;
    this.reviewMiddlewareProvider = reviewMiddlewareProvider;
    this.analyticsMiddlewareProvider = analyticsMiddlewareProvider;
    this.reducerProvider = reducerProvider;
  }

  @Override
  public CallStore get() {
    // The reducer is resolved after all the middlewares; a provider that throws stops the
    // sequence, and no store is returned.
    return provideVoipStore(incomingCallMiddlewareProvider.get(), outgoingCallMiddlewareProvider.get(), callProcessingMiddlewareProvider.get(), audioMiddlewareProvider.get(), callScreenMiddlewareProvider.get(), reviewMiddlewareProvider.get(), analyticsMiddlewareProvider.get(), reducerProvider.get());
  }

  /**
   * Takes the same eight providers in the same order as the constructor and simply forwards them.
   */
  public static StoreModule_ProvideVoipStoreFactory create(
      Provider<IncomingCallMiddleware> incomingCallMiddlewareProvider,
      Provider<OutgoingCallMiddleware> outgoingCallMiddlewareProvider,
      Provider<CallProcessingMiddleware> callProcessingMiddlewareProvider,
      Provider<AudioMiddleware> audioMiddlewareProvider,
      Provider<CallScreenMiddleware> callScreenMiddlewareProvider,
      Provider<ReviewMiddleware> reviewMiddlewareProvider,
      Provider<VoipAnalyticsMiddleware> analyticsMiddlewareProvider,
      Provider<VoipCallReducer> reducerProvider) {
    return new StoreModule_ProvideVoipStoreFactory(incomingCallMiddlewareProvider, outgoingCallMiddlewareProvider, callProcessingMiddlewareProvider, audioMiddlewareProvider, callScreenMiddlewareProvider, reviewMiddlewareProvider, analyticsMiddlewareProvider, reducerProvider);
  }

  /**
   * All eight parameters have distinct types, so a wrong argument order fails to compile; the
   * module's result is checked for null before it is returned.
   */
  public static CallStore provideVoipStore(IncomingCallMiddleware incomingCallMiddleware,
      OutgoingCallMiddleware outgoingCallMiddleware,
      CallProcessingMiddleware callProcessingMiddleware, AudioMiddleware audioMiddleware,
      CallScreenMiddleware callScreenMiddleware, ReviewMiddleware reviewMiddleware,
      VoipAnalyticsMiddleware analyticsMiddleware, VoipCallReducer reducer) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideVoipStore(incomingCallMiddleware, outgoingCallMiddleware, callProcessingMiddleware, audioMiddleware, callScreenMiddleware, reviewMiddleware, analyticsMiddleware, reducer));
  }
}
