package app.di;

import android.content.Context;
import app.ride.text.TrackingServiceController;
import com.obsazo.taxi.rides.managers.PermissionChecker;
import com.obsazo.taxi.rides.storeddata.LocationTrackingCancel;

/**
 * Builds LocationTrackingCancel through provideLocationTrackingCancel.
 * CityNotificationSettingsFactory casts one of its inputs to this same type.
 */
public final class LocationTrackingCancelFactory implements ki.e_2 {
  private final AppServicesModule module;

  private final Li.a_2 context;

  private final Li.a_2 manager;

  private final Li.a_2 cancelProvider;

  public LocationTrackingCancelFactory(AppServicesModule module, Li.a_2 context,
      Li.a_2 manager, Li.a_2 cancelProvider) {
    this.module = module;
    this.context = context;
    this.manager = manager;
    this.cancelProvider = cancelProvider;
  }

  /**
   * manager must yield a PermissionChecker and cancelProvider a TrackingServiceController. Any
   * Context passes the first cast, and a wrong type in the others throws ClassCastException.
   */
  @Override
  public LocationTrackingCancel get() {
    return provide(module, (Context) context.get(), (PermissionChecker) manager.get(), (TrackingServiceController) cancelProvider.get());
  }

  public static LocationTrackingCancelFactory create(AppServicesModule module,
      Li.a_2 context, Li.a_2 manager,
      Li.a_2 cancelProvider) {
    return new LocationTrackingCancelFactory(module, context, manager, cancelProvider);
  }

  public static LocationTrackingCancel provide(AppServicesModule instance, Context context,
      PermissionChecker manager, TrackingServiceController cancelProvider) {
    return (LocationTrackingCancel) ki.h_2.e(instance.provideLocationTrackingCancel(context, manager, cancelProvider));
  }
}
