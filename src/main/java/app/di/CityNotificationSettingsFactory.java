/*
 * Builds CityNotificationSettings by pulling ten dependencies from their providers and passing
 * them, with the module, to AppServicesModule.provideCityNotificationSettings. get() reads every
 * provider on each call and keeps no result, so any caching depends on the providers or on
 * whatever wraps this factory. The static provide lets a caller that already holds the ten values
 * skip the providers, and create does the same as the constructor.
 */
package app.di;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.UserNotifier;
import app.notification.NotificationDisplayer;
import app.ride.text.TrackingServiceController;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.PermissionChecker;
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings;
import com.obsazo.taxi.rides.storeddata.LocationTrackingCancel;

public final class CityNotificationSettingsFactory implements dagger.internal.Factory {
  private final AppServicesModule module;

  private final javax.inject.Provider application;

  /**
   * Supplies a UserProfileStore, as the cast in get() shows; from here on the field names do not
   * match the types they are read as, so treat get() as the mapping from provider to module
   * argument.
   */
  private final javax.inject.Provider deviceInfo;

  private final javax.inject.Provider apiClient;

  private final javax.inject.Provider configuration;

  private final javax.inject.Provider tenderStore;

  private final javax.inject.Provider driverManager;

  private final javax.inject.Provider trackingCancel;

  private final javax.inject.Provider clientApi;

  private final javax.inject.Provider notificationApi;

  private final javax.inject.Provider scheduler;

  public CityNotificationSettingsFactory(AppServicesModule module,
      javax.inject.Provider application, javax.inject.Provider deviceInfo,
      javax.inject.Provider apiClient, javax.inject.Provider configuration,
      javax.inject.Provider tenderStore, javax.inject.Provider driverManager,
      javax.inject.Provider trackingCancel, javax.inject.Provider clientApi,
      javax.inject.Provider notificationApi, javax.inject.Provider scheduler) {
    this.module = module;
    this.application = application;
    this.deviceInfo = deviceInfo;
    this.apiClient = apiClient;
    this.configuration = configuration;
    this.tenderStore = tenderStore;
    this.driverManager = driverManager;
    this.trackingCancel = trackingCancel;
    this.clientApi = clientApi;
    this.notificationApi = notificationApi;
    this.scheduler = scheduler;
  }

  @Override
  public CityNotificationSettings get() {
    // Providers are read in argument order, application through scheduler, and each raw result is
    // cast to the matching parameter of provide, so a provider bound to another type fails here
    // with ClassCastException before the module is reached.
    return provide(module, (MainApplication) application.get(), (UserProfileStore) deviceInfo.get(), (NotificationDisplayer) apiClient.get(), (AppConfiguration) configuration.get(), (AppStructureManager) tenderStore.get(), (PermissionChecker) driverManager.get(), (LocationTrackingCancel) trackingCancel.get(), (RequestExecutor) clientApi.get(), (UserNotifier) notificationApi.get(), (TrackingServiceController) scheduler.get());
  }

  /**
   * The argument order must match the constructor exactly, since all ten providers share one raw
   * type and a swap would compile but fail at the casts in get().
   */
  public static CityNotificationSettingsFactory create(AppServicesModule module,
      javax.inject.Provider application, javax.inject.Provider deviceInfo,
      javax.inject.Provider apiClient, javax.inject.Provider configuration,
      javax.inject.Provider tenderStore, javax.inject.Provider driverManager,
      javax.inject.Provider trackingCancel, javax.inject.Provider clientApi,
      javax.inject.Provider notificationApi, javax.inject.Provider scheduler) {
    return new CityNotificationSettingsFactory(module, application, deviceInfo, apiClient, configuration, tenderStore, driverManager, trackingCancel, clientApi, notificationApi, scheduler);
  }

  public static CityNotificationSettings provide(AppServicesModule instance,
      MainApplication application, UserProfileStore deviceInfo, NotificationDisplayer apiClient,
      AppConfiguration configuration, AppStructureManager tenderStore,
      PermissionChecker driverManager, LocationTrackingCancel trackingCancel,
      RequestExecutor clientApi, UserNotifier notificationApi, TrackingServiceController scheduler) {
    // A null return from the module method is turned into a NullPointerException, so the
    // CityNotificationSettings from this path is never null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCityNotificationSettings(application, deviceInfo, apiClient, configuration, tenderStore, driverManager, trackingCancel, clientApi, notificationApi, scheduler));
  }
}
