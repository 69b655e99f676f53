package app.di;

import app.features.FeatureToggler;
import app.ride.text.TrackingServiceController;
import app.ride.text.WorkerTracker;
import com.obsazo.taxi.rides.services.driverTracking.ServiceTracker;
import ki.e_2;
import ki.h_2;
import Li.a_2;

/**
 * Creates the TrackingServiceController via ManagerModule.provideLocationTracker.
 */
public final class TrackingManagerFactory implements e_2<TrackingServiceController> {
  private final ManagerModule component;

  /**
   * Field names are used as they stand: routeProvider holds the FeatureToggler and
   * settingsProvider holds the WorkerTracker.
   */
  private final a_2<FeatureToggler> routeProvider;

  private final a_2<ServiceTracker> trackingProvider;

  private final a_2<WorkerTracker> settingsProvider;

  public TrackingManagerFactory(ManagerModule component, a_2<FeatureToggler> routeProvider,
      a_2<ServiceTracker> trackingProvider, a_2<WorkerTracker> settingsProvider) {
    this.component = component;
    this.routeProvider = routeProvider;
    this.trackingProvider = trackingProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TrackingManagerFactory create(ManagerModule component,
      a_2<FeatureToggler> routeProvider, a_2<ServiceTracker> trackingProvider,
      a_2<WorkerTracker> settingsProvider) {
    return new TrackingManagerFactory(component, routeProvider, trackingProvider, settingsProvider);
  }

  public static TrackingServiceController provideTrackingManager(ManagerModule component,
      FeatureToggler featureToggler, ServiceTracker serviceTracker, WorkerTracker workerTracker) {
    return h_2.e(component.provideLocationTracker(featureToggler, serviceTracker, workerTracker));
  }

  @Override
  public TrackingServiceController get() {
    // The order is feature toggler, service tracker, then worker tracker. The types differ, so a
    // swap will not compile.
    return provideTrackingManager(component, routeProvider.get(), trackingProvider.get(), settingsProvider.get());
  }
}
