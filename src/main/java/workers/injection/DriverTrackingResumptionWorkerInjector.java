/*
 * Two independent static setters for DriverTrackingResumptionToGetSnWorker fields. Each overwrites
 * its own field without checks, so they can run in either order.
 */
package workers.injection;

import app.coroutines.CoroutineContextProvider;

import com.obsazo.taxi.rides.services.workers.DriverTrackingResumptionToGetSnWorker;
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings;

import dagger.MembersInjector;

public abstract class DriverTrackingResumptionWorkerInjector implements MembersInjector<DriverTrackingResumptionToGetSnWorker> {
    /**
     * Stores the CityNotificationSettings object in the field of the same name.
     */
    public static void injectCityNotificationSettings(DriverTrackingResumptionToGetSnWorker driverTrackingResumptionToGetSnWorker, CityNotificationSettings cityNotificationSettings) {
        driverTrackingResumptionToGetSnWorker.cityNotificationSettings = cityNotificationSettings;
    }

    /**
     * Stores the CoroutineContextProvider in the field of the same name.
     */
    public static void injectCoroutineContextProvider(DriverTrackingResumptionToGetSnWorker driverTrackingResumptionToGetSnWorker, CoroutineContextProvider coroutineContextProvider) {
        driverTrackingResumptionToGetSnWorker.coroutineContextProvider = coroutineContextProvider;
    }
}
