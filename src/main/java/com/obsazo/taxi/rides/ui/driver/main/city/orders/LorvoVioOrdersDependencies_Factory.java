/*
 * Builds a LorvoVioOrdersInteractor from thirteen providers, one for each constructor argument. A
 * container calls create once to keep the providers. Each later get reads every provider again and
 * passes the values to newInstance, which calls the constructor directly. Whether repeated get
 * calls share dependency instances depends on how each provider is scoped, not on this class. The
 * field names do not describe the provided types, so match each field to its argument by type and
 * position.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import android.content.Context;

import app.driverorder.convert.RidesRepository;
import app.driverorder.convert.DriverOrderRepository;
import app.driverorder.convert.LocationRepository;
import app.driverorder.convert.RideDriverRepository;
import app.coroutines.RequestExecutor;
import app.geo.LocationController;
import app.prefs.PreferenceCleaner;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.managers.DriverTenderManager;

public final class LorvoVioOrdersDependencies_Factory implements dagger.internal.Factory<LorvoVioOrdersInteractor> {
  /**
   * This is the first of two DriverTenderManager providers; the other, preferences, is sixth in
   * every argument list.
   */
  private final javax.inject.Provider<DriverTenderManager> driverManager;

  private final javax.inject.Provider<DriverAppCitySectorData> sectorData;

  private final javax.inject.Provider<RideDriverRepository> tariffProvider;

  private final javax.inject.Provider<PreferenceCleaner> settingsProvider;

  private final javax.inject.Provider<RidesRepository> cache;

  /**
   * This has the same type as driverManager. Swapping the two in the constructor, create or
   * newInstance still compiles and quietly exchanges which instance fills each slot.
   */
  private final javax.inject.Provider<DriverTenderManager> preferences;

  private final javax.inject.Provider<RequestExecutor> stateStore;

  private final javax.inject.Provider<UserProfileStore> dataHolder;

  private final javax.inject.Provider<AppConfiguration> configuration;

  private final javax.inject.Provider<LocationController> cityCache;

  private final javax.inject.Provider<DriverOrderRepository> analytics;

  private final javax.inject.Provider<LocationRepository> resources;

  /**
   * The Android Context provider comes last in all three argument lists.
   */
  private final javax.inject.Provider<Context> context;

  public LorvoVioOrdersDependencies_Factory(javax.inject.Provider<DriverTenderManager> driverManager,
      javax.inject.Provider<DriverAppCitySectorData> sectorData,
      javax.inject.Provider<RideDriverRepository> tariffProvider,
      javax.inject.Provider<PreferenceCleaner> settingsProvider, javax.inject.Provider<RidesRepository> cache,
      javax.inject.Provider<DriverTenderManager> preferences,
      javax.inject.Provider<RequestExecutor> stateStore,
      javax.inject.Provider<UserProfileStore> dataHolder, javax.inject.Provider<AppConfiguration> configuration,
      javax.inject.Provider<LocationController> cityCache,
      javax.inject.Provider<DriverOrderRepository> analytics,
      javax.inject.Provider<LocationRepository> resources, javax.inject.Provider<Context> context) {
    // The constructor only stores providers. Nothing is resolved here, so building the factory
    // creates none of the interactor's dependencies.
    this.driverManager = driverManager;
    this.sectorData = sectorData;
    this.tariffProvider = tariffProvider;
    this.settingsProvider = settingsProvider;
    this.cache = cache;
    this.preferences = preferences;
    this.stateStore = stateStore;
    this.dataHolder = dataHolder;
    this.configuration = configuration;
    this.cityCache = cityCache;
    this.analytics = analytics;
    this.resources = resources;
    this.context = context;
  }

  @Override
  public LorvoVioOrdersInteractor get() {
    // Calls get on all thirteen providers in field order, since Java evaluates arguments left to
    // right, then builds a fresh interactor. If a provider throws, the later providers are not
    // read and no interactor is built.
    return newInstance(driverManager.get(), sectorData.get(), tariffProvider.get(), settingsProvider.get(), cache.get(), preferences.get(), stateStore.get(), dataHolder.get(), configuration.get(), cityCache.get(), analytics.get(), resources.get(), context.get());
  }

  /**
   * The static entry point behaves like the constructor and keeps the same argument order.
   */
  public static LorvoVioOrdersDependencies_Factory create(
      javax.inject.Provider<DriverTenderManager> driverManager,
      javax.inject.Provider<DriverAppCitySectorData> sectorData,
      javax.inject.Provider<RideDriverRepository> tariffProvider,
      javax.inject.Provider<PreferenceCleaner> settingsProvider, javax.inject.Provider<RidesRepository> cache,
      javax.inject.Provider<DriverTenderManager> preferences,
      javax.inject.Provider<RequestExecutor> stateStore,
      javax.inject.Provider<UserProfileStore> dataHolder, javax.inject.Provider<AppConfiguration> configuration,
      javax.inject.Provider<LocationController> cityCache,
      javax.inject.Provider<DriverOrderRepository> analytics,
      javax.inject.Provider<LocationRepository> resources, javax.inject.Provider<Context> context) {
    return new LorvoVioOrdersDependencies_Factory(driverManager, sectorData, tariffProvider, settingsProvider, cache, preferences, stateStore, dataHolder, configuration, cityCache, analytics, resources, context);
  }

  /**
   * Used by get, and callable directly with ready instances. Positions one and six both take
   * DriverTenderManager, so callers must keep those two in order, because the compiler cannot
   * catch a swap.
   */
  public static LorvoVioOrdersInteractor newInstance(DriverTenderManager driverManager,
      DriverAppCitySectorData sectorData, RideDriverRepository tariffProvider,
      PreferenceCleaner settingsProvider, RidesRepository cache, DriverTenderManager preferences,
      RequestExecutor stateStore, UserProfileStore dataHolder, AppConfiguration configuration,
      LocationController cityCache, DriverOrderRepository analytics,
      LocationRepository resources, Context context) {
    return new LorvoVioOrdersInteractor(driverManager, sectorData, tariffProvider, settingsProvider, cache, preferences, stateStore, dataHolder, configuration, cityCache, analytics, resources, context);
  }
}
