/*
 * Supplies an AddressInteractor by reading a UserProfileStore and a PreferenceCleaner from its two
 * providers and passing both to AddressMapModule.provideAddressStore; a null result throws through
 * checkNotNullFromProvides.
 */
package app.di.address;

import app.prefs.PreferenceCleaner;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import app.addressmap.AddressInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<AddressInteractor> {
  private final AddressMapModule module;

  private final Provider<UserProfileStore> dataProvider;

  private final Provider<PreferenceCleaner> configProvider;

  public RepositoryFactory(AddressMapModule module, Provider<UserProfileStore> dataProvider,
      Provider<PreferenceCleaner> configProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AddressInteractor get() {
    // Both providers are read on every call, so each call may build a new interactor.
    // ChooseAddressMapComponent wraps this factory in DoubleCheck, so there it runs only once per
    // component.
    return provideRepository(module, dataProvider.get(), configProvider.get());
  }

  public static RepositoryFactory create(AddressMapModule module,
      Provider<UserProfileStore> dataProvider, Provider<PreferenceCleaner> configProvider) {
    return new RepositoryFactory(module, dataProvider, configProvider);
  }

  /**
   * Static so a caller that already holds the store and settings can skip the providers.
   */
  public static AddressInteractor provideRepository(AddressMapModule instance, UserProfileStore store,
      PreferenceCleaner settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressStore(store, settings));
  }
}
