package workers.injection;

import app.coroutines.CoroutineContextProvider;

import com.obsazo.taxi.rides.services.workers.DriverTrackingResumptionToGetSnWorker;
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings;

import ji.b_2;

/**
 * The two setters are independent and may run in either order. Each only assigns one field, with
 * no check, and a later call overwrites an earlier one.
 */
public abstract class DriverTrackingResumptionWorkerInjector implements b_2<DriverTrackingResumptionToGetSnWorker> {
    public static void injectCityNotificationSettings(DriverTrackingResumptionToGetSnWorker driverTrackingResumptionToGetSnWorker, CityNotificationSettings cityNotificationSettings) {
        driverTrackingResumptionToGetSnWorker.cityNotificationSettings = cityNotificationSettings;
    }

    public static void injectCoroutineContextProvider(DriverTrackingResumptionToGetSnWorker driverTrackingResumptionToGetSnWorker, CoroutineContextProvider coroutineContextProvider) {
        driverTrackingResumptionToGetSnWorker.coroutineContextProvider = coroutineContextProvider;
    }
}
