/*
 * The field names mostly differ from the types they are read as, so the casts in get() are what
 * tie each provider to a module argument. create and provide mirror the constructor and get() for
 * callers that hold either providers or ready values.
 */
package app.di;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.DriverOrderRepository;
import app.geo.LocationController;
import app.ride.tender.TenderBasePresenter;
import analytics.courier.CourierExecAnalytics;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

/**
 * Builds the TenderBasePresenter through WelleViaModule.createWelleViaController from seven
 * dependencies. Nothing is cached, so each get() calls the module again.
 */
public final class DriverOrderServiceFactory implements dagger.internal.Factory {
  private final WelleViaModule module;

  private final javax.inject.Provider tender;

  private final javax.inject.Provider managers;

  /**
   * Supplies the LocationController.
   */
  private final javax.inject.Provider router;

  private final javax.inject.Provider deviceInfo;

  /**
   * Supplies the CourierExecAnalytics, and orderStatus below supplies the DriverOrderRepository.
   */
  private final javax.inject.Provider networkInfo;

  private final javax.inject.Provider orderStatus;

  /**
   * Supplies the RequestExecutor.
   */
  private final javax.inject.Provider trackingCancel;

  public DriverOrderServiceFactory(WelleViaModule module, javax.inject.Provider tender,
      javax.inject.Provider managers, javax.inject.Provider router,
      javax.inject.Provider deviceInfo, javax.inject.Provider networkInfo,
      javax.inject.Provider orderStatus, javax.inject.Provider trackingCancel) {
    this.module = module;
    this.tender = tender;
    this.managers = managers;
    this.router = router;
    this.deviceInfo = deviceInfo;
    this.networkInfo = networkInfo;
    this.orderStatus = orderStatus;
    this.trackingCancel = trackingCancel;
  }

  @Override
  public TenderBasePresenter get() {
    // All seven providers are read on each call, in argument order, and each raw result is cast; a
    // provider bound to the wrong type throws ClassCastException before the module runs.
    return provide(module, (LorvoVioTender) tender.get(), (DriverTenderManager) managers.get(), (LocationController) router.get(), (UserProfileStore) deviceInfo.get(), (CourierExecAnalytics) networkInfo.get(), (DriverOrderRepository) orderStatus.get(), (RequestExecutor) trackingCancel.get());
  }

  /**
   * Parameter order must match the constructor, since the seven providers are all raw Provider and
   * a swap would compile but fail at the casts in get().
   */
  public static DriverOrderServiceFactory create(WelleViaModule module,
      javax.inject.Provider tender, javax.inject.Provider managers,
      javax.inject.Provider router, javax.inject.Provider deviceInfo,
      javax.inject.Provider networkInfo, javax.inject.Provider orderStatus,
      javax.inject.Provider trackingCancel) {
    return new DriverOrderServiceFactory(module, tender, managers, router, deviceInfo, networkInfo, orderStatus, trackingCancel);
  }

  public static TenderBasePresenter provide(WelleViaModule instance, LorvoVioTender tender,
      DriverTenderManager managers, LocationController router, UserProfileStore deviceInfo,
      CourierExecAnalytics networkInfo, DriverOrderRepository orderStatus,
      RequestExecutor trackingCancel) {
    // checkNotNullFromProvides turns a null return from createWelleViaController into a
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createWelleViaController(tender, managers, router, deviceInfo, networkInfo, orderStatus, trackingCancel));
  }
}
