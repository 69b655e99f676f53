/*
 * Builds a LocationTrackingCancel through AppServicesModule.provideLocationTrackingCancel from a
 * Context, a PermissionChecker and a TrackingServiceController, reading all three providers on
 * each get() and keeping no instance.
 */
package app.di;

import android.content.Context;
import app.ride.text.TrackingServiceController;
import com.obsazo.taxi.rides.managers.PermissionChecker;
import com.obsazo.taxi.rides.storeddata.LocationTrackingCancel;

public final class LocationTrackingCancelFactory implements dagger.internal.Factory {
  private final AppServicesModule module;

  private final javax.inject.Provider context;

  /**
   * Supplies the PermissionChecker; cancelProvider below supplies the TrackingServiceController,
   * as the casts in get() show.
   */
  private final javax.inject.Provider manager;

  private final javax.inject.Provider cancelProvider;

  public LocationTrackingCancelFactory(AppServicesModule module, javax.inject.Provider context,
      javax.inject.Provider manager, javax.inject.Provider cancelProvider) {
    this.module = module;
    this.context = context;
    this.manager = manager;
    this.cancelProvider = cancelProvider;
  }

  @Override
  public LocationTrackingCancel get() {
    // A provider bound to a type other than its cast target throws ClassCastException here, before
    // the module is called.
    return provide(module, (Context) context.get(), (PermissionChecker) manager.get(), (TrackingServiceController) cancelProvider.get());
  }

  public static LocationTrackingCancelFactory create(AppServicesModule module,
      javax.inject.Provider context, javax.inject.Provider manager,
      javax.inject.Provider cancelProvider) {
    return new LocationTrackingCancelFactory(module, context, manager, cancelProvider);
  }

  public static LocationTrackingCancel provide(AppServicesModule instance, Context context,
      PermissionChecker manager, TrackingServiceController cancelProvider) {
    // A null result from the module becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLocationTrackingCancel(context, manager, cancelProvider));
  }
}
