/*
 * Dagger factory for NavigatorInteractor that wraps a single DriverNavigatorTransitions provider.
 */
package app.navigator3;

import app.di.provider.DriverNavigatorTransitions;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class SingleServiceFactory implements Factory {
  private final Provider<DriverNavigatorTransitions> provider;

  public SingleServiceFactory(Provider<DriverNavigatorTransitions> provider) {
    this.provider = provider;
  }

  public static SingleServiceFactory create(Provider<DriverNavigatorTransitions> provider) {
    return new SingleServiceFactory(provider);
  }

  public static NavigatorInteractor newInstance(DriverNavigatorTransitions provider) {
    return new NavigatorInteractor(provider);
  }

  @Override
  public NavigatorInteractor get() {
    // The provider is resolved on every call, so each call builds a new NavigatorInteractor; any
    // sharing depends on the provider's scope.
    return newInstance(provider.get());
  }
}
