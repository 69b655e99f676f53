/*
 * Supplies MainFormMapViewModel as a Dagger Factory. get() resolves the location source and the
 * store from their providers on every call and passes them to newInstance. Callers that already
 * hold both instances can use newInstance directly.
 */
package app.factory;

import app.store.Store;

import driver.tracking.DriverLocationSource;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<MainFormMapViewModel> {
  private final Provider<DriverLocationSource> settingsProvider;

  private final Provider<Store> repositoryProvider;

  public ServiceFactory(
      Provider<DriverLocationSource> settingsProvider, Provider<Store> repositoryProvider
  ) {
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ServiceFactory create(
      Provider<DriverLocationSource> settingsProvider, Provider<Store> repositoryProvider
  ) {
    return new ServiceFactory(settingsProvider, repositoryProvider);
  }

  public static MainFormMapViewModel newInstance(
      DriverLocationSource setup, Store repository
  ) {
    return new MainFormMapViewModel(setup, repository);
  }

  /**
   * Nothing is memoized here, so each get() builds a new view model; any single-instance behavior
   * has to come from wrapping this factory.
   */
  @Override
  public MainFormMapViewModel get() {
    return newInstance(settingsProvider.get(), repositoryProvider.get());
  }
}
