/*
 * Static setters that place a MainApplication and a TrackingPresenter into
 * DriverLocationTrackingWorker fields, overwriting earlier values.
 */
package workers.injection;

import app.ride.text.TrackingPresenter;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.services.workers.DriverLocationTrackingWorker;

import dagger.MembersInjector;

public abstract class DriverLocationTrackingWorkerInjector implements MembersInjector<DriverLocationTrackingWorker> {
    public static void injectApp(DriverLocationTrackingWorker driverLocationTrackingWorker, MainApplication mainApplication) {
        driverLocationTrackingWorker.app = mainApplication;
    }

    /**
     * The presenter field receives a TrackingPresenter.
     */
    public static void injectPresenter(DriverLocationTrackingWorker driverLocationTrackingWorker, TrackingPresenter trackingPresenter) {
        driverLocationTrackingWorker.presenter = trackingPresenter;
    }
}
