/*
 * Dagger factory that creates a PriceFormViewModel from a Store, a FormInteractor and a
 * CurrencyFormatter. Each get call resolves the three providers and builds a new view model
 * through newInstance. create and newInstance are static ways to build the factory or the view
 * model without an instance.
 */
package app.pricing;

import app.store.Store;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;

import driver.tracking.FormInteractor;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PelleTixPresenterFactory implements Factory {
  /**
   * The field names do not follow their types: repositoryProvider supplies Store, configProvider
   * supplies FormInteractor and dataSourceProvider supplies CurrencyFormatter.
   */
  private final Provider<Store> repositoryProvider;

  private final Provider<FormInteractor> configProvider;

  private final Provider<CurrencyFormatter> dataSourceProvider;

  public PelleTixPresenterFactory(Provider<Store> repositoryProvider,
      Provider<FormInteractor> configProvider, Provider<CurrencyFormatter> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static PelleTixPresenterFactory create(Provider<Store> repositoryProvider,
      Provider<FormInteractor> configProvider, Provider<CurrencyFormatter> dataSourceProvider) {
    return new PelleTixPresenterFactory(repositoryProvider, configProvider, dataSourceProvider
    );
  }

  /**
   * The parameter order matches the PriceFormViewModel constructor: store, form interactor, then
   * formatter.
   */
  public static PriceFormViewModel newInstance(Store repository, FormInteractor config,
      CurrencyFormatter dataSource) {
    return new PriceFormViewModel(repository, config, dataSource);
  }

  @Override
  public PriceFormViewModel get() {
    // Nothing is cached, so every call resolves all three providers again.
    return newInstance(repositoryProvider.get(), configProvider.get(), dataSourceProvider.get());
  }
}
