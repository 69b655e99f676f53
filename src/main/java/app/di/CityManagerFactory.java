package app.di;

import app.actions.ActionRouter;
import app.config2.LocationTracker;
import app.coroutines.CoroutineContextProvider;
import app.coroutines.RequestExecutor;
import app.data.repository.OrderRepository;
import app.geo.LocationController;
import app.ride.text.TrackingServiceController;
import app.util2.DefaultCurrencyFormatter;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.managers.PermissionChecker;
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Assembles a DriverTenderManager from ManagerModule plus thirteen inputs. Field names are used as
 * they stand: sectorProvider holds LocationController and zoneProvider holds
 * DefaultCurrencyFormatter. Match each field by its declared type when editing.
 */
public final class CityManagerFactory implements e_2<DriverTenderManager> {
  private final ManagerModule component;

  private final a_2<MainApplication> applicationProvider;

  private final a_2<UserProfileStore> dataProvider;

  private final a_2<LocationController> sectorProvider;

  private final a_2<LorvoVioTender> tenderProvider;

  private final a_2<CityNotificationSettings> settingsProvider;

  private final a_2<LocationTracker> geoProvider;

  private final a_2<DefaultCurrencyFormatter> zoneProvider;

  private final a_2<ActionRouter> clientCityProvider;

  private final a_2<OrderRepository> orderProvider;

  private final a_2<PermissionChecker> managerProvider;

  private final a_2<CoroutineContextProvider> trackerProvider;

  private final a_2<RequestExecutor> eventProvider;

  private final a_2<TrackingServiceController> serviceProvider;

  /**
   * The constructor only stores the sources. Nothing is fetched until get(), so building the
   * factory touches none of the inputs.
   */
  public CityManagerFactory(ManagerModule component,
      a_2<MainApplication> applicationProvider, a_2<UserProfileStore> dataProvider,
      a_2<LocationController> sectorProvider, a_2<LorvoVioTender> tenderProvider,
      a_2<CityNotificationSettings> settingsProvider, a_2<LocationTracker> geoProvider,
      a_2<DefaultCurrencyFormatter> zoneProvider, a_2<ActionRouter> clientCityProvider,
      a_2<OrderRepository> orderProvider, a_2<PermissionChecker> managerProvider,
      a_2<CoroutineContextProvider> trackerProvider,
      a_2<RequestExecutor> eventProvider,
      a_2<TrackingServiceController> serviceProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
    this.dataProvider = dataProvider;
    this.sectorProvider = sectorProvider;
    this.tenderProvider = tenderProvider;
    this.settingsProvider = settingsProvider;
    this.geoProvider = geoProvider;
    this.zoneProvider = zoneProvider;
    this.clientCityProvider = clientCityProvider;
    this.orderProvider = orderProvider;
    this.managerProvider = managerProvider;
    this.trackerProvider = trackerProvider;
    this.eventProvider = eventProvider;
    this.serviceProvider = serviceProvider;
  }

  public static CityManagerFactory create(ManagerModule component,
      a_2<MainApplication> applicationProvider, a_2<UserProfileStore> dataProvider,
      a_2<LocationController> sectorProvider, a_2<LorvoVioTender> tenderProvider,
      a_2<CityNotificationSettings> settingsProvider, a_2<LocationTracker> geoProvider,
      a_2<DefaultCurrencyFormatter> zoneProvider, a_2<ActionRouter> clientCityProvider,
      a_2<OrderRepository> orderProvider, a_2<PermissionChecker> managerProvider,
      a_2<CoroutineContextProvider> trackerProvider,
      a_2<RequestExecutor> eventProvider,
      a_2<TrackingServiceController> serviceProvider) {
    return new CityManagerFactory(component, applicationProvider, dataProvider, sectorProvider, tenderProvider, settingsProvider, geoProvider, zoneProvider, clientCityProvider, orderProvider, managerProvider, trackerProvider, eventProvider, serviceProvider);
  }

  /**
   * All fourteen parameter types are distinct. Swapping two arguments here or in get() fails to
   * compile rather than routing a value to the wrong slot.
   */
  public static DriverTenderManager provideCityManager(ManagerModule component,
      MainApplication application, UserProfileStore userProfileStore,
      LocationController cityManager, LorvoVioTender tender,
      CityNotificationSettings lorvoVioImagesTender, LocationTracker welleVia,
      DefaultCurrencyFormatter permissionChecker, ActionRouter actionRouter,
      OrderRepository orderRepository, PermissionChecker manager, CoroutineContextProvider scope,
      RequestExecutor analyticsTracker, TrackingServiceController trackingManager) {
    return h_2.e(component.provideLorvoVioManager(application, userProfileStore, cityManager, tender, lorvoVioImagesTender, welleVia, permissionChecker, actionRouter, orderRepository, manager, scope, analyticsTracker, trackingManager));
  }

  @Override
  public DriverTenderManager get() {
    // Sources are read left to right as written, from the application first to the tracking
    // controller last. Any source whose get() has side effects sees that order on every call.
    return provideCityManager(component, applicationProvider.get(), dataProvider.get(), sectorProvider.get(), tenderProvider.get(), settingsProvider.get(), geoProvider.get(), zoneProvider.get(), clientCityProvider.get(), orderProvider.get(), managerProvider.get(), trackerProvider.get(), eventProvider.get(), serviceProvider.get());
  }
}
