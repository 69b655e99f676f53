/*
 * Builds a LorvoVioOrdersLoader from app preferences, the user profile store, a ride driver
 * repository and a request executor. get resolves all four providers on every call and hands them
 * to newInstance, so each call yields a separate loader.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RideDriverRepository;
import app.prefs.AppPreferences;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

/**
 * Produces LorvoVioOrdersLoader, not a presenter, from four providers.
 */
public final class LorvoVioPresenter_Factory implements dagger.internal.Factory<LorvoVioOrdersLoader> {
  /**
   * Supplies AppPreferences; the name cityStore does not describe the type.
   */
  private final javax.inject.Provider<AppPreferences> cityStore;

  private final javax.inject.Provider<UserProfileStore> dataHolder;

  /**
   * This RideDriverRepository type also feeds the interactor, where it arrives through the field
   * tariffProvider.
   */
  private final javax.inject.Provider<RideDriverRepository> orderRepository;

  /**
   * Supplies a RequestExecutor, the same type that LorvoVioOrdersDependencies_Factory passes to
   * the interactor.
   */
  private final javax.inject.Provider<RequestExecutor> stateStore;

  public LorvoVioPresenter_Factory(javax.inject.Provider<AppPreferences> cityStore,
      javax.inject.Provider<UserProfileStore> dataHolder, javax.inject.Provider<RideDriverRepository> orderRepository,
      javax.inject.Provider<RequestExecutor> stateStore) {
    this.cityStore = cityStore;
    this.dataHolder = dataHolder;
    this.orderRepository = orderRepository;
    this.stateStore = stateStore;
  }

  @Override
  public LorvoVioOrdersLoader get() {
    // Loaders share state only if these providers hand out shared instances.
    return newInstance(cityStore.get(), dataHolder.get(), orderRepository.get(), stateStore.get());
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static LorvoVioPresenter_Factory create(javax.inject.Provider<AppPreferences> cityStore,
      javax.inject.Provider<UserProfileStore> dataHolder,
      javax.inject.Provider<RideDriverRepository> orderRepository,
      javax.inject.Provider<RequestExecutor> stateStore) {
    return new LorvoVioPresenter_Factory(cityStore, dataHolder, orderRepository, stateStore);
  }

  /**
   * Parameter order matches the LorvoVioOrdersLoader constructor; all four types differ, so a
   * swap would not compile.
   */
  public static LorvoVioOrdersLoader newInstance(AppPreferences cityStore,
      UserProfileStore dataHolder, RideDriverRepository orderRepository,
      RequestExecutor stateStore) {
    return new LorvoVioOrdersLoader(cityStore, dataHolder, orderRepository, stateStore);
  }
}
