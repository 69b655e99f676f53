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

/**
 * Builds CityNotificationSettings from ten dependencies through
 * AppServicesModule.provideCityNotificationSettings. Nothing is cached, so each get() calls the
 * module again.
 */
public final class CityNotificationSettingsFactory implements ki.e_2 {
  private final AppServicesModule module;

  private final Li.a_2 application;

  private final Li.a_2 deviceInfo;

  private final Li.a_2 apiClient;

  private final Li.a_2 configuration;

  private final Li.a_2 tenderStore;

  private final Li.a_2 driverManager;

  private final Li.a_2 trackingCancel;

  private final Li.a_2 clientApi;

  private final Li.a_2 notificationApi;

  private final Li.a_2 scheduler;

  /**
   * The field names do not match the types they must yield: deviceInfo a UserProfileStore,
   * apiClient a NotificationDisplayer, tenderStore an AppStructureManager, driverManager a
   * PermissionChecker, clientApi a RequestExecutor, notificationApi a UserNotifier, scheduler a
   * TrackingServiceController.
   */
  public CityNotificationSettingsFactory(AppServicesModule module,
      Li.a_2 application, Li.a_2 deviceInfo,
      Li.a_2 apiClient, Li.a_2 configuration,
      Li.a_2 tenderStore, Li.a_2 driverManager,
      Li.a_2 trackingCancel, Li.a_2 clientApi,
      Li.a_2 notificationApi, Li.a_2 scheduler) {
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

  /**
   * Values are read left to right in constructor order. Swapping two providers still compiles, but
   * it throws ClassCastException here rather than at construction.
   */
  @Override
  public CityNotificationSettings get() {
    return provide(module, (MainApplication) application.get(), (UserProfileStore) deviceInfo.get(), (NotificationDisplayer) apiClient.get(), (AppConfiguration) configuration.get(), (AppStructureManager) tenderStore.get(), (PermissionChecker) driverManager.get(), (LocationTrackingCancel) trackingCancel.get(), (RequestExecutor) clientApi.get(), (UserNotifier) notificationApi.get(), (TrackingServiceController) scheduler.get());
  }

  public static CityNotificationSettingsFactory create(AppServicesModule module,
      Li.a_2 application, Li.a_2 deviceInfo,
      Li.a_2 apiClient, Li.a_2 configuration,
      Li.a_2 tenderStore, Li.a_2 driverManager,
      Li.a_2 trackingCancel, Li.a_2 clientApi,
      Li.a_2 notificationApi, Li.a_2 scheduler) {
    return new CityNotificationSettingsFactory(module, application, deviceInfo, apiClient, configuration, tenderStore, driverManager, trackingCancel, clientApi, notificationApi, scheduler);
  }

  public static CityNotificationSettings provide(AppServicesModule instance,
      MainApplication application, UserProfileStore deviceInfo, NotificationDisplayer apiClient,
      AppConfiguration configuration, AppStructureManager tenderStore,
      PermissionChecker driverManager, LocationTrackingCancel trackingCancel,
      RequestExecutor clientApi, UserNotifier notificationApi, TrackingServiceController scheduler) {
    return (CityNotificationSettings) ki.h_2.e(instance.provideCityNotificationSettings(application, deviceInfo, apiClient, configuration, tenderStore, driverManager, trackingCancel, clientApi, notificationApi, scheduler));
  }
}
