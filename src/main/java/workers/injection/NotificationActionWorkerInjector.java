/*
 * Static setters that write eight collaborators into NotificationActionWorker fields, one field
 * per method. The setters are independent, so any call order works. Each overwrites its field, and
 * a null argument is stored unchanged. Several field names differ from their argument types, so
 * wire by method name.
 */
package workers.injection;

import app.coroutines.CoroutineContextProvider;
import app.driverorder.convert.DriverOrderRepository;
import app.notification.NotificationDisplayer;

import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.managers.DriverTenderManager;
import com.obsazo.taxi.rides.services.workers.NotificationActionWorker;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class NotificationActionWorkerInjector implements MembersInjector<NotificationActionWorker> {
    /**
     * welleVia takes a ClientWelleVia, while masterTender below takes a LorvoVioTender. They
     * are separate fields, so neither setter touches the other.
     */
    public static void injectWelleVia(NotificationActionWorker notificationActionWorker, ClientWelleVia clientWelleVia) {
        notificationActionWorker.welleVia = clientWelleVia;
    }

    /**
     * The clientManager field receives a ClientCityManager.
     */
    public static void injectClientManager(NotificationActionWorker notificationActionWorker, ClientCityManager clientCityManager) {
        notificationActionWorker.clientManager = clientCityManager;
    }

    /**
     * Stores the CoroutineContextProvider in the field of the same name.
     */
    public static void injectCoroutineContextProvider(NotificationActionWorker notificationActionWorker, CoroutineContextProvider coroutineContextProvider) {
        notificationActionWorker.coroutineContextProvider = coroutineContextProvider;
    }

    /**
     * The driverManager field receives a DriverTenderManager.
     */
    public static void injectDriverManager(NotificationActionWorker notificationActionWorker, DriverTenderManager driverTenderManager) {
        notificationActionWorker.driverManager = driverTenderManager;
    }

    /**
     * Stores the DriverOrderRepository in the field of the same name.
     */
    public static void injectDriverOrderRepository(NotificationActionWorker notificationActionWorker, DriverOrderRepository driverOrderRepository) {
        notificationActionWorker.driverOrderRepository = driverOrderRepository;
    }

    /**
     * Stores the Gson instance in the gson field.
     */
    public static void injectGson(NotificationActionWorker notificationActionWorker, Gson gson) {
        notificationActionWorker.gson = gson;
    }

    /**
     * Overwrites masterTender only; welleVia is left unchanged.
     */
    public static void injectMasterTender(NotificationActionWorker notificationActionWorker, LorvoVioTender lorvoVioTender) {
        notificationActionWorker.masterTender = lorvoVioTender;
    }

    /**
     * The pushNotificationManager field receives a NotificationDisplayer.
     */
    public static void injectPushNotificationManager(NotificationActionWorker notificationActionWorker, NotificationDisplayer notificationDisplayer) {
        notificationActionWorker.pushNotificationManager = notificationDisplayer;
    }
}
