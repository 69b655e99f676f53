/*
 * Creates a new SalesForceInteractor from a Context on every get, reading the context provider
 * each time; newInstance builds one directly from an existing Context.
 */
package com.obsazo.taxi.rides.messenger.support_chat.interactor;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class SalesForceInteractor_Factory implements Factory<SalesForceInteractor> {
  private final Provider<Context> contextProvider;

  public SalesForceInteractor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SalesForceInteractor get() {
    return newInstance(contextProvider.get());
  }

  public static SalesForceInteractor_Factory create(
      Provider<Context> contextProvider) {
    return new SalesForceInteractor_Factory(contextProvider);
  }

  public static SalesForceInteractor newInstance(Context context) {
    return new SalesForceInteractor(context);
  }
}
