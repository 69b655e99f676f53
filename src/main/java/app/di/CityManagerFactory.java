/*
 * Supplies a DriverTenderManager by collecting thirteen dependencies from providers and passing
 * them, with the ManagerModule, to the module's provideLorvoVioManager. Nothing is built until
 * get() runs. Each get() resolves all thirteen providers again and invokes the module again,
 * because this factory caches nothing. The static provideCityManager holds the argument order and
 * Dagger's null check in one place, so get() only does provider lookups and then delegates.
 */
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
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CityManagerFactory implements Factory<DriverTenderManager> {
  private final ManagerModule component;

  private final Provider<MainApplication> applicationProvider;

  private final Provider<UserProfileStore> dataProvider;

  /**
   * Field names here match neither their types nor the parameter names of provideCityManager. This
   * one fills the LocationController slot, third after the module, so rewire by type rather than
   * by name.
   */
  private final Provider<LocationController> sectorProvider;

  private final Provider<LorvoVioTender> tenderProvider;

  private final Provider<CityNotificationSettings> settingsProvider;

  private final Provider<LocationTracker> geoProvider;

  /**
   * Supplies the DefaultCurrencyFormatter, which provideCityManager receives under the parameter
   * name permissionChecker.
   */
  private final Provider<DefaultCurrencyFormatter> zoneProvider;

  private final Provider<ActionRouter> clientCityProvider;

  private final Provider<OrderRepository> orderProvider;

  /**
   * Supplies the PermissionChecker, which provideCityManager receives as manager.
   */
  private final Provider<PermissionChecker> managerProvider;

  private final Provider<CoroutineContextProvider> trackerProvider;

  private final Provider<RequestExecutor> eventProvider;

  private final Provider<TrackingServiceController> serviceProvider;

  /**
   * Only stores references. No provider is called and no argument is null-checked until get()
   * dereferences them.
   */
  public CityManagerFactory(ManagerModule component,
      Provider<MainApplication> applicationProvider, Provider<UserProfileStore> dataProvider,
      Provider<LocationController> sectorProvider, Provider<LorvoVioTender> tenderProvider,
      Provider<CityNotificationSettings> settingsProvider, Provider<LocationTracker> geoProvider,
      Provider<DefaultCurrencyFormatter> zoneProvider, Provider<ActionRouter> clientCityProvider,
      Provider<OrderRepository> orderProvider, Provider<PermissionChecker> managerProvider,
      Provider<CoroutineContextProvider> trackerProvider,
      Provider<RequestExecutor> eventProvider,
      Provider<TrackingServiceController> serviceProvider) {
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
      Provider<MainApplication> applicationProvider, Provider<UserProfileStore> dataProvider,
      Provider<LocationController> sectorProvider, Provider<LorvoVioTender> tenderProvider,
      Provider<CityNotificationSettings> settingsProvider, Provider<LocationTracker> geoProvider,
      Provider<DefaultCurrencyFormatter> zoneProvider, Provider<ActionRouter> clientCityProvider,
      Provider<OrderRepository> orderProvider, Provider<PermissionChecker> managerProvider,
      Provider<CoroutineContextProvider> trackerProvider,
      Provider<RequestExecutor> eventProvider,
      Provider<TrackingServiceController> serviceProvider) {
    // Same as the constructor and checks nothing, so a null module or provider only fails later,
    // inside get().
    return new CityManagerFactory(component, applicationProvider, dataProvider, sectorProvider, tenderProvider, settingsProvider, geoProvider, zoneProvider, clientCityProvider, orderProvider, managerProvider, trackerProvider, eventProvider, serviceProvider);
  }

  /**
   * Parameters reach the module call by position. Each of the thirteen types appears exactly once,
   * so match them by type. For example, the CoroutineContextProvider arrives as scope and the
   * RequestExecutor as analyticsTracker.
   */
  public static DriverTenderManager provideCityManager(ManagerModule component,
      MainApplication application, UserProfileStore userProfileStore,
      LocationController cityManager, LorvoVioTender tender,
      CityNotificationSettings lorvoVioImagesTender, LocationTracker welleVia,
      DefaultCurrencyFormatter permissionChecker, ActionRouter actionRouter,
      OrderRepository orderRepository, PermissionChecker manager, CoroutineContextProvider scope,
      RequestExecutor analyticsTracker, TrackingServiceController trackingManager) {
    // The module method's name differs from this factory's. Whatever it returns must be non-null,
    // or checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(component.provideLorvoVioManager(application, userProfileStore, cityManager, tender, lorvoVioImagesTender, welleVia, permissionChecker, actionRouter, orderRepository, manager, scope, analyticsTracker, trackingManager));
  }

  @Override
  public DriverTenderManager get() {
    // Makes thirteen provider lookups per call, in parameter order. Unless a provider hands back a
    // shared instance, each call builds new dependencies before the module runs.
    return provideCityManager(component, applicationProvider.get(), dataProvider.get(), sectorProvider.get(), tenderProvider.get(), settingsProvider.get(), geoProvider.get(), zoneProvider.get(), clientCityProvider.get(), orderProvider.get(), managerProvider.get(), trackerProvider.get(), eventProvider.get(), serviceProvider.get());
  }
}
