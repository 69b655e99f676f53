package app.factory;

import app.store.Store;

import driver.tracking.DriverLocationSource;

import Li.a_2;

import ki.e_2;

/**
 * Every get() builds a new MainFormMapViewModel; no instance is kept between calls.
 */
public final class ServiceFactory implements e_2<MainFormMapViewModel> {
  private final a_2<DriverLocationSource> settingsProvider;

  private final a_2<Store> repositoryProvider;

  public ServiceFactory(
      a_2<DriverLocationSource> settingsProvider, a_2<Store> repositoryProvider
  ) {
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static ServiceFactory create(
      a_2<DriverLocationSource> settingsProvider, a_2<Store> repositoryProvider
  ) {
    return new ServiceFactory(settingsProvider, repositoryProvider);
  }

  /**
   * Arguments go straight to the constructor in this order.
   */
  public static MainFormMapViewModel newInstance(
      DriverLocationSource setup, Store repository
  ) {
    return new MainFormMapViewModel(setup, repository);
  }

  @Override
  public MainFormMapViewModel get() {
    return newInstance(settingsProvider.get(), repositoryProvider.get());
  }
}
