/*
 * Creates DriverOnTheWayInteractor objects for a Dagger graph from fifteen providers, one per
 * constructor parameter. The constructor and create only store the providers. Each get call pulls
 * one value from every provider in declaration order and hands all fifteen to newInstance, which
 * calls the interactor's constructor. newInstance also works on its own with concrete objects, for
 * example to build an interactor without a graph. The factory keeps no state beyond the provider
 * references, so repeated get calls depend only on what the providers return.
 */
package app.clientorder;

import javax.inject.Provider;

import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.driverorder.convert.LocationRepository;
import app.driverorder.convert.RideOrderService;
import app.geo.LocationController;
import app.data.repository.OrderRepository;
import app.data.repository.ReviewRepository;
import app.util2.DefaultCurrencyFormatter;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppCitySectorData;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;

import dagger.internal.Factory;

import payment3.PaymentState;

public final class ClientCityFactory  implements Factory<DriverOnTheWayInteractor>{
  /**
   * The fifteen fields below are listed in the order in which get passes their values. That order,
   * not the field names, decides which interactor parameter each one fills.
   */
  private final Provider<UserProfileStore> configProvider;
  private final Provider<ClientAppCitySectorData> sectorDataProvider;
  private final Provider<ClientWelleVia> tenderProvider;
  private final Provider<ClientCityManager> cityManagerProvider;
  /**
   * Supplies the LocationController that becomes the fifth constructor argument.
   */
  private final Provider<LocationController> clientProvider;
  private final Provider<AppConfiguration> configurationProvider;
  private final Provider<AnalyticsManager> sessionProvider;
  private final Provider<ArrivalTimeTracker> authProvider;
  private final Provider<DefaultCurrencyFormatter> storageProvider;
  private final Provider<PaymentState> settingsProvider;
  private final Provider<OrderRepository> repositoryProvider;
  private final Provider<RideOrderService> networkProvider;
  private final Provider<ReviewRepository> serviceProvider;
  /**
   * Supplies a LocationRepository in the fourteenth slot; like every field here, the type and
   * position, not the name, decide where its value goes.
   */
  private final Provider<LocationRepository> schedulerProvider;
  /**
   * Last provider; its RequestExecutor fills the interactor's final parameter.
   */
  private final Provider<RequestExecutor> analyticsProvider;

  public ClientCityFactory(Provider<UserProfileStore> configProvider,
      Provider<ClientAppCitySectorData> sectorDataProvider, Provider<ClientWelleVia> tenderProvider,
      Provider<ClientCityManager> cityManagerProvider, Provider<LocationController> clientProvider,
      Provider<AppConfiguration> configurationProvider, Provider<AnalyticsManager> sessionProvider,
      Provider<ArrivalTimeTracker> authProvider,
      Provider<DefaultCurrencyFormatter> storageProvider, Provider<PaymentState> settingsProvider,
      Provider<OrderRepository> repositoryProvider, Provider<RideOrderService> networkProvider,
      Provider<ReviewRepository> serviceProvider,
      Provider<LocationRepository> schedulerProvider, Provider<RequestExecutor> analyticsProvider) {
    // Stores references only. No provider is asked for a value here, so a provider that would fail
    // only fails later, when get is called.
    this.configProvider = configProvider;
    this.sectorDataProvider = sectorDataProvider;
    this.tenderProvider = tenderProvider;
    this.cityManagerProvider = cityManagerProvider;
    this.clientProvider = clientProvider;
    this.configurationProvider = configurationProvider;
    this.sessionProvider = sessionProvider;
    this.authProvider = authProvider;
    this.storageProvider = storageProvider;
    this.settingsProvider = settingsProvider;
    this.repositoryProvider = repositoryProvider;
    this.networkProvider = networkProvider;
    this.serviceProvider = serviceProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Forwards all fifteen providers unchanged and in the same order to the constructor.
   */
  public static ClientCityFactory create(Provider<UserProfileStore> configProvider,
      Provider<ClientAppCitySectorData> sectorDataProvider, Provider<ClientWelleVia> tenderProvider,
      Provider<ClientCityManager> cityManagerProvider, Provider<LocationController> clientProvider,
      Provider<AppConfiguration> configurationProvider,
      Provider<AnalyticsManager> sessionProvider, Provider<ArrivalTimeTracker> authProvider,
      Provider<DefaultCurrencyFormatter> storageProvider, Provider<PaymentState> settingsProvider,
      Provider<OrderRepository> repositoryProvider, Provider<RideOrderService> networkProvider,
      Provider<ReviewRepository> serviceProvider,
      Provider<LocationRepository> schedulerProvider, Provider<RequestExecutor> analyticsProvider) {
    return new ClientCityFactory(configProvider, sectorDataProvider, tenderProvider, cityManagerProvider,
        clientProvider, configurationProvider, sessionProvider, authProvider, storageProvider, settingsProvider, repositoryProvider, networkProvider, serviceProvider, schedulerProvider, analyticsProvider);
  }

  /**
   * Parameters map by position to the interactor's constructor, configuration first and analytics
   * last. A change to that constructor's signature has to be mirrored here, in get and in the
   * provider lists.
   */
  public static DriverOnTheWayInteractor newInstance(UserProfileStore configuration,
      ClientAppCitySectorData sectorData, ClientWelleVia tender, ClientCityManager cityManager,
      LocationController clientLocation, AppConfiguration appConfig, AnalyticsManager session,
      ArrivalTimeTracker auth, DefaultCurrencyFormatter storage, PaymentState settings,
      OrderRepository repository, RideOrderService network, ReviewRepository service,LocationRepository schedulers,
      RequestExecutor analytics ) {
    // Arguments pass through in the order received, without copies or checks.
    return new DriverOnTheWayInteractor(configuration, sectorData, tender, cityManager, clientLocation, appConfig, session, auth, storage, settings, repository, network,service,schedulers, analytics);
  }

  @Override
  public DriverOnTheWayInteractor get() {
    // Every call returns a new interactor. The fifteen provider calls run left to right from
    // configProvider to analyticsProvider, and an exception from any of them aborts before the
    // interactor is constructed.
    return newInstance(configProvider.get(), sectorDataProvider.get(), tenderProvider.get(), cityManagerProvider.get(), clientProvider.get(), configurationProvider.get(), sessionProvider.get(), authProvider.get(), storageProvider.get(), settingsProvider.get(), repositoryProvider.get(), networkProvider.get(),serviceProvider.get(),schedulerProvider.get(), analyticsProvider.get());
  }
}
