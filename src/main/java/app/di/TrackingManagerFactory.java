/*
 * Supplies a TrackingServiceController by resolving a FeatureToggler, a ServiceTracker and a
 * WorkerTracker, in that order, and passing them to ManagerModule.provideLocationTracker. Nothing
 * is cached: each get() repeats the three lookups and the module call, and a null result throws
 * through Dagger's Preconditions.
 */
package app.di;

import features.FeatureToggler;
import app.ride.text.TrackingServiceController;
import app.ride.text.WorkerTracker;
import com.obsazo.taxi.rides.services.driverTracking.ServiceTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackingManagerFactory implements Factory<TrackingServiceController> {
  private final ManagerModule component;

  /**
   * Supplies the FeatureToggler, the first module argument.
   */
  private final Provider<FeatureToggler> routeProvider;

  private final Provider<ServiceTracker> trackingProvider;

  /**
   * Supplies the WorkerTracker, the last module argument.
   */
  private final Provider<WorkerTracker> settingsProvider;

  public TrackingManagerFactory(ManagerModule component, Provider<FeatureToggler> routeProvider,
      Provider<ServiceTracker> trackingProvider, Provider<WorkerTracker> settingsProvider) {
    this.component = component;
    this.routeProvider = routeProvider;
    this.trackingProvider = trackingProvider;
    this.settingsProvider = settingsProvider;
  }

  public static TrackingManagerFactory create(ManagerModule component,
      Provider<FeatureToggler> routeProvider, Provider<ServiceTracker> trackingProvider,
      Provider<WorkerTracker> settingsProvider) {
    return new TrackingManagerFactory(component, routeProvider, trackingProvider, settingsProvider);
  }

  public static TrackingServiceController provideTrackingManager(ManagerModule component,
      FeatureToggler featureToggler, ServiceTracker serviceTracker, WorkerTracker workerTracker) {
    // The module method's name differs from this factory's. The three resolved values are
    // forwarded in the order received.
    return Preconditions.checkNotNullFromProvides(component.provideLocationTracker(featureToggler, serviceTracker, workerTracker));
  }

  @Override
  public TrackingServiceController get() {
    return provideTrackingManager(component, routeProvider.get(), trackingProvider.get(), settingsProvider.get());
  }
}
