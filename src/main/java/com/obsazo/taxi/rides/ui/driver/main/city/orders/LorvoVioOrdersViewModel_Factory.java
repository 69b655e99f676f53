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
public final class LorvoVioOrdersViewModel_Factory implements di.Factory<LorvoVioOrdersViewModel> {
  /**
   * Providers are stored as given; a null provider fails only when get() runs, not at
   * construction.
   */
  private final provider.Provider<MainApplication> application;

  private final provider.Provider<UserProfileStore> dataHolder;

  private final provider.Provider<DeviceInfo> cache;

  private final provider.Provider<AppConfiguration> configuration;

  private final provider.Provider<DriverAppCitySectorData> sectorData;

  private final provider.Provider<LorvoVioOrdersInteractor> interactor;

  private final provider.Provider<DriverBlacklistUseCase> coordinator;

  private final provider.Provider<AnalyticsManager> analytics;

  private final provider.Provider<CourierExecOrderAnalytics> locationManager;

  private final provider.Provider<CurrencyFormatter> driverRepository;

  private final provider.Provider<ResourceProvider> tariffProvider;

  private final provider.Provider<DistanceFormatterImpl> settingsRepository;

  private final provider.Provider<Gson> gson;

  private final provider.Provider<LorvoVioOrdersDispatchers> resourceProvider;

  private final provider.Provider<PreferenceCleaner> orderMapper;

  private final provider.Provider<Router> navigator;

  private final provider.Provider<LorvoVioTender> tender;

  private final provider.Provider<FeatureToggler> eventBus;

  private final provider.Provider<LifecycleStateSource> lifecycle;

  private final provider.Provider<CoroutineContextProvider> stateStore;

  public LorvoVioOrdersViewModel_Factory(provider.Provider<MainApplication> application,
      provider.Provider<UserProfileStore> dataHolder, provider.Provider<DeviceInfo> cache,
      provider.Provider<AppConfiguration> configuration,
      provider.Provider<DriverAppCitySectorData> sectorData, provider.Provider<LorvoVioOrdersInteractor> interactor,
      provider.Provider<DriverBlacklistUseCase> coordinator, provider.Provider<AnalyticsManager> analytics,
      provider.Provider<CourierExecOrderAnalytics> locationManager,
      provider.Provider<CurrencyFormatter> driverRepository,
      provider.Provider<ResourceProvider> tariffProvider,
      provider.Provider<DistanceFormatterImpl> settingsRepository, provider.Provider<Gson> gson,
      provider.Provider<LorvoVioOrdersDispatchers> resourceProvider,
      provider.Provider<PreferenceCleaner> orderMapper, provider.Provider<Router> navigator,
      provider.Provider<LorvoVioTender> tender, provider.Provider<FeatureToggler> eventBus,
      provider.Provider<LifecycleStateSource> lifecycle,
      provider.Provider<CoroutineContextProvider> stateStore) {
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

  /**
   * Every call asks each provider again, in parameter order, and returns a new view model; sharing
   * of any dependency depends on that provider's own scope.
   */
  @Override
  public LorvoVioOrdersViewModel get() {
    return newViewModel(application.get(), dataHolder.get(), cache.get(), configuration.get(), sectorData.get(), interactor.get(), coordinator.get(), analytics.get(), locationManager.get(), driverRepository.get(), tariffProvider.get(), settingsRepository.get(), gson.get(), resourceProvider.get(), orderMapper.get(), navigator.get(), tender.get(), eventBus.get(), lifecycle.get(), stateStore.get());
  }

  /**
   * Static entry point, equivalent to the constructor; keep the parameter order identical to the
   * field list.
   */
  public static LorvoVioOrdersViewModel_Factory create(
      provider.Provider<MainApplication> application,
      provider.Provider<UserProfileStore> dataHolder, provider.Provider<DeviceInfo> cache,
      provider.Provider<AppConfiguration> configuration,
      provider.Provider<DriverAppCitySectorData> sectorData, provider.Provider<LorvoVioOrdersInteractor> interactor,
      provider.Provider<DriverBlacklistUseCase> coordinator, provider.Provider<AnalyticsManager> analytics,
      provider.Provider<CourierExecOrderAnalytics> locationManager,
      provider.Provider<CurrencyFormatter> driverRepository,
      provider.Provider<ResourceProvider> tariffProvider,
      provider.Provider<DistanceFormatterImpl> settingsRepository, provider.Provider<Gson> gson,
      provider.Provider<LorvoVioOrdersDispatchers> resourceProvider,
      provider.Provider<PreferenceCleaner> orderMapper, provider.Provider<Router> navigator,
      provider.Provider<LorvoVioTender> tender, provider.Provider<FeatureToggler> eventBus,
      provider.Provider<LifecycleStateSource> lifecycle,
      provider.Provider<CoroutineContextProvider> stateStore) {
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
      LorvoVioOrdersDispatchers resourceProvider, PreferenceCleaner orderMapper, Router navigator,
      LorvoVioTender tender, FeatureToggler eventBus, LifecycleStateSource lifecycle,
      CoroutineContextProvider stateStore) {
    return new LorvoVioOrdersViewModel(application, dataHolder, cache, configuration, sectorData, interactor, coordinator, analytics, locationManager, driverRepository, tariffProvider, settingsRepository, gson, resourceProvider, orderMapper, navigator, tender, eventBus, lifecycle, stateStore);
  }
}
