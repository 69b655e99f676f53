/*
 * Assembles a LorvoVioOrdersViewModel. Its inputs include the interactor type that
 * LorvoVioOrdersDependencies_Factory builds and the OrderMapDiffer type that
 * LorvoVioOrdersResources_Factory supplies. A container calls create once with all the providers.
 * Each get then resolves every provider and calls newViewModel, which invokes the constructor.
 * Every get returns a new view model, and whether the objects inside it are shared depends on how
 * each provider is scoped.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import app.analytics.events.AnalyticsManager;
import app.coroutines.CoroutineContextProvider;
import app.driver.rating.DriverBlacklistUseCase;
import features.FeatureToggler;
import app.prefs.PreferenceCleaner;
import app.ride.api.ResourceProvider;
import app.util.DeviceInfo;
import app.util2.DistanceFormatterImpl;
import analytics.courier.CourierExecOrderAnalytics;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.common.lifecycle.LifecycleStateSource;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.github.terrakok.cicerone.Router;
import com.google.gson.Gson;

/**
 * Builds LorvoVioOrdersViewModel from twenty providers; field names do not describe the provided
 * types, so match by type and position.
 */
public final class LorvoVioOrdersViewModel_Factory implements dagger.internal.Factory<LorvoVioOrdersViewModel> {
  private final javax.inject.Provider<MainApplication> application;

  private final javax.inject.Provider<UserProfileStore> dataHolder;

  private final javax.inject.Provider<DeviceInfo> cache;

  private final javax.inject.Provider<AppConfiguration> configuration;

  /**
   * This city sector data type also reaches LorvoVioOrdersDependencies_Factory and
   * LorvoVioOrdersFragmentInjector.
   */
  private final javax.inject.Provider<DriverAppCitySectorData> sectorData;

  /**
   * LorvoVioOrdersDependencies_Factory produces this type. When that factory backs this provider,
   * each get here also builds a fresh interactor along with its thirteen dependencies.
   */
  private final javax.inject.Provider<LorvoVioOrdersInteractor> interactor;

  /**
   * Supplies the DriverBlacklistUseCase. In the constructor and in newViewModel it sits seventh,
   * right after the interactor.
   */
  private final javax.inject.Provider<DriverBlacklistUseCase> coordinator;

  private final javax.inject.Provider<AnalyticsManager> analytics;

  /**
   * Supplies CourierExecOrderAnalytics, which is separate from the AnalyticsManager in the
   * analytics field.
   */
  private final javax.inject.Provider<CourierExecOrderAnalytics> locationManager;

  /**
   * Supplies the CurrencyFormatter from core data, not the DefaultCurrencyFormatter that the
   * adapter injectors use.
   */
  private final javax.inject.Provider<CurrencyFormatter> driverRepository;

  private final javax.inject.Provider<ResourceProvider> tariffProvider;

  private final javax.inject.Provider<DistanceFormatterImpl> settingsRepository;

  private final javax.inject.Provider<Gson> gson;

  /**
   * LorvoVioOrdersResources_Factory yields this type through the module and refuses a null result.
   */
  private final javax.inject.Provider<OrderMapDiffer> resourceProvider;

  /**
   * Supplies a PreferenceCleaner, the same type that LorvoVioOrdersDependencies_Factory passes to
   * the interactor.
   */
  private final javax.inject.Provider<PreferenceCleaner> orderMapper;

  /**
   * Supplies the Cicerone Router, the same type that LorvoVioOrdersFragmentInjector writes into
   * the fragment.
   */
  private final javax.inject.Provider<Router> navigator;

  private final javax.inject.Provider<LorvoVioTender> tender;

  /**
   * Supplies the feature toggler, which the fragment, the adapter-helper factory and the route
   * estimator factory also take.
   */
  private final javax.inject.Provider<FeatureToggler> eventBus;

  private final javax.inject.Provider<LifecycleStateSource> lifecycle;

  /**
   * Supplies the CoroutineContextProvider, the same type that LorvoVioOrdersResources_Factory
   * hands to the module.
   */
  private final javax.inject.Provider<CoroutineContextProvider> stateStore;

  /**
   * Stores all twenty providers without reading any of them, so constructing this factory builds
   * nothing.
   */
  public LorvoVioOrdersViewModel_Factory(javax.inject.Provider<MainApplication> application,
      javax.inject.Provider<UserProfileStore> dataHolder, javax.inject.Provider<DeviceInfo> cache,
      javax.inject.Provider<AppConfiguration> configuration,
      javax.inject.Provider<DriverAppCitySectorData> sectorData, javax.inject.Provider<LorvoVioOrdersInteractor> interactor,
      javax.inject.Provider<DriverBlacklistUseCase> coordinator, javax.inject.Provider<AnalyticsManager> analytics,
      javax.inject.Provider<CourierExecOrderAnalytics> locationManager,
      javax.inject.Provider<CurrencyFormatter> driverRepository,
      javax.inject.Provider<ResourceProvider> tariffProvider,
      javax.inject.Provider<DistanceFormatterImpl> settingsRepository, javax.inject.Provider<Gson> gson,
      javax.inject.Provider<OrderMapDiffer> resourceProvider,
      javax.inject.Provider<PreferenceCleaner> orderMapper, javax.inject.Provider<Router> navigator,
      javax.inject.Provider<LorvoVioTender> tender, javax.inject.Provider<FeatureToggler> eventBus,
      javax.inject.Provider<LifecycleStateSource> lifecycle,
      javax.inject.Provider<CoroutineContextProvider> stateStore) {
    this.application = application;
    this.dataHolder = dataHolder;
    this.cache = cache;
    this.configuration = configuration;
    this.sectorData = sectorData;
    this.interactor = interactor;
    this.coordinator = coordinator;
    this.analytics = analytics;
    this.locationManager = locationManager;
    this.driverRepository = driverRepository;
    this.tariffProvider = tariffProvider;
    this.settingsRepository = settingsRepository;
    this.gson = gson;
    this.resourceProvider = resourceProvider;
    this.orderMapper = orderMapper;
    this.navigator = navigator;
    this.tender = tender;
    this.eventBus = eventBus;
    this.lifecycle = lifecycle;
    this.stateStore = stateStore;
  }

  @Override
  public LorvoVioOrdersViewModel get() {
    // Reads the providers in field order, left to right. If one throws, the providers after it are
    // never read and no view model is made.
    return newViewModel(application.get(), dataHolder.get(), cache.get(), configuration.get(), sectorData.get(), interactor.get(), coordinator.get(), analytics.get(), locationManager.get(), driverRepository.get(), tariffProvider.get(), settingsRepository.get(), gson.get(), resourceProvider.get(), orderMapper.get(), navigator.get(), tender.get(), eventBus.get(), lifecycle.get(), stateStore.get());
  }

  /**
   * A static equivalent of the constructor, with an identical argument order.
   */
  public static LorvoVioOrdersViewModel_Factory create(
      javax.inject.Provider<MainApplication> application,
      javax.inject.Provider<UserProfileStore> dataHolder, javax.inject.Provider<DeviceInfo> cache,
      javax.inject.Provider<AppConfiguration> configuration,
      javax.inject.Provider<DriverAppCitySectorData> sectorData, javax.inject.Provider<LorvoVioOrdersInteractor> interactor,
      javax.inject.Provider<DriverBlacklistUseCase> coordinator, javax.inject.Provider<AnalyticsManager> analytics,
      javax.inject.Provider<CourierExecOrderAnalytics> locationManager,
      javax.inject.Provider<CurrencyFormatter> driverRepository,
      javax.inject.Provider<ResourceProvider> tariffProvider,
      javax.inject.Provider<DistanceFormatterImpl> settingsRepository, javax.inject.Provider<Gson> gson,
      javax.inject.Provider<OrderMapDiffer> resourceProvider,
      javax.inject.Provider<PreferenceCleaner> orderMapper, javax.inject.Provider<Router> navigator,
      javax.inject.Provider<LorvoVioTender> tender, javax.inject.Provider<FeatureToggler> eventBus,
      javax.inject.Provider<LifecycleStateSource> lifecycle,
      javax.inject.Provider<CoroutineContextProvider> stateStore) {
    return new LorvoVioOrdersViewModel_Factory(application, dataHolder, cache, configuration, sectorData, interactor, coordinator, analytics, locationManager, driverRepository, tariffProvider, settingsRepository, gson, resourceProvider, orderMapper, navigator, tender, eventBus, lifecycle, stateStore);
  }

  /**
   * Builds the view model from ready instances. All twenty parameter types are distinct, so a
   * reordering against the LorvoVioOrdersViewModel constructor fails to compile.
   */
  public static LorvoVioOrdersViewModel newViewModel(MainApplication application,
      UserProfileStore dataHolder, DeviceInfo cache, AppConfiguration configuration,
      DriverAppCitySectorData sectorData, LorvoVioOrdersInteractor interactor,
      DriverBlacklistUseCase coordinator, AnalyticsManager analytics,
      CourierExecOrderAnalytics locationManager, CurrencyFormatter driverRepository,
      ResourceProvider tariffProvider, DistanceFormatterImpl settingsRepository, Gson gson,
      OrderMapDiffer resourceProvider, PreferenceCleaner orderMapper, Router navigator,
      LorvoVioTender tender, FeatureToggler eventBus, LifecycleStateSource lifecycle,
      CoroutineContextProvider stateStore) {
    // No null check happens here, unlike the module-backed factories in this package that wrap
    // their results in checkNotNull.
    return new LorvoVioOrdersViewModel(application, dataHolder, cache, configuration, sectorData, interactor, coordinator, analytics, locationManager, driverRepository, tariffProvider, settingsRepository, gson, resourceProvider, orderMapper, navigator, tender, eventBus, lifecycle, stateStore);
  }
}
