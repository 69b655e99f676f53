/*
 * Static setters that store each collaborator directly into a DriverLateAlarmWorker field, one
 * field per method. They perform no checks and need no call order. Each call overwrites the
 * previous value, and a null argument is stored unchanged.
 */
package workers.injection;

import app.notification.NotificationDisplayer;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.services.workers.DriverLateAlarmWorker;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;

import dagger.MembersInjector;

public abstract class DriverLateAlarmWorkerInjector implements MembersInjector<DriverLateAlarmWorker> {
    /**
     * Stores the MainApplication reference in the app field.
     */
    public static void injectApp(DriverLateAlarmWorker driverLateAlarmWorker, MainApplication mainApplication) {
        driverLateAlarmWorker.app = mainApplication;
    }

    /**
     * Field names differ from argument types: masterTender gets a LorvoVioTender and
     * pushNotificationManager a NotificationDisplayer.
     */
    public static void injectMasterTender(DriverLateAlarmWorker driverLateAlarmWorker, LorvoVioTender lorvoVioTender) {
        driverLateAlarmWorker.masterTender = lorvoVioTender;
    }

    public static void injectPushNotificationManager(DriverLateAlarmWorker driverLateAlarmWorker, NotificationDisplayer notificationDisplayer) {
        driverLateAlarmWorker.pushNotificationManager = notificationDisplayer;
    }
}
