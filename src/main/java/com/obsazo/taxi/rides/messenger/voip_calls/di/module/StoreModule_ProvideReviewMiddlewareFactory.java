/*
 * Builds the review middleware from the calls repository and the resource manager. Both are
 * resolved from their providers when get() runs and passed through the static provide method to
 * StoreModule.INSTANCE. If the module returns null, Preconditions rejects it with a
 * NullPointerException.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.di.module;

import javax.inject.Provider;

import com.obsazo.taxi.rides.messenger.voip_calls.domain.repository.VoipCallsRepository;
import com.obsazo.taxi.rides.messenger.voip_calls.store.middleware.ReviewMiddleware;

import na.ResourceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreModule_ProvideReviewMiddlewareFactory implements Factory<ReviewMiddleware> {
  private final Provider<VoipCallsRepository> voipCallsRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public StoreModule_ProvideReviewMiddlewareFactory(
      Provider<VoipCallsRepository> voipCallsRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.voipCallsRepositoryProvider = voipCallsRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ReviewMiddleware get() {
    // The repository comes first and the resource manager second, matching
    // provideReviewMiddleware; because the types differ, a mismatch is a compile error, not a
    // silent miswiring.
    return provideReviewMiddleware(voipCallsRepositoryProvider.get(), resourceManagerProvider.get());
  }

  public static StoreModule_ProvideReviewMiddlewareFactory create(
      Provider<VoipCallsRepository> voipCallsRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new StoreModule_ProvideReviewMiddlewareFactory(voipCallsRepositoryProvider, resourceManagerProvider);
  }

  /**
   * Public and static, so the middleware can be built from plain values without a factory
   * instance.
   */
  public static ReviewMiddleware provideReviewMiddleware(
      VoipCallsRepository voipCallsRepository, ResourceManager resourceManager) {
    return Preconditions.checkNotNullFromProvides(StoreModule.INSTANCE.provideReviewMiddleware(voipCallsRepository, resourceManager));
  }
}
