/*
 * Builds MessengerPreferencesRepository instances for dependency injection. get() pulls a Context
 * and a StreamController from the two providers given at construction and passes them to
 * newInstance, which creates a new repository on every call.
 */
package com.obsazo.taxi.rides.messenger.common.data;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

import app.stream.StreamController;

public final class MessengerPreferencesRepository_Factory implements Factory {
  private final Provider contextProvider;

  /**
   * Despite its name, this provider must yield a StreamController, as the cast in get() requires.
   */
  private final Provider networkUtilityInteractorProvider;

  @Override
  public MessengerPreferencesRepository get() {
    // Both providers are asked again on each call, and a cast throws ClassCastException if a
    // provider returns another type.
    return newInstance((Context) contextProvider.get(), (StreamController) networkUtilityInteractorProvider.get());
  }

  public MessengerPreferencesRepository_Factory(Provider contextProvider,
      Provider networkUtilityInteractorProvider) {
    this.contextProvider = contextProvider;
    this.networkUtilityInteractorProvider = networkUtilityInteractorProvider;
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static MessengerPreferencesRepository_Factory create(Provider contextProvider,
      Provider networkUtilityInteractorProvider) {
    return new MessengerPreferencesRepository_Factory(contextProvider, networkUtilityInteractorProvider) ;
  }

  public static MessengerPreferencesRepository newInstance(Context context,
      StreamController networkUtilityInteractor) {
    return new MessengerPreferencesRepository(context, networkUtilityInteractor) ;
  }
}
