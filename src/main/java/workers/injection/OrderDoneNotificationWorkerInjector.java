/*
 * Static setters that assign four collaborators to OrderDoneNotificationWorker fields. Each setter
 * overwrites only its own field, so they can run in any order. A null argument is stored as is.
 */
package workers.injection;

import app.actions.ActionRouter;

import com.obsazo.taxi.rides.managers.ClientCityManager;
import com.obsazo.taxi.rides.services.workers.OrderDoneNotificationWorker;
import com.obsazo.taxi.rides.storeddata.ClientWelleVia;
import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class OrderDoneNotificationWorkerInjector implements MembersInjector<OrderDoneNotificationWorker> {
    /**
     * The actionManager field receives an ActionRouter.
     */
    public static void injectActionManager(OrderDoneNotificationWorker orderDoneNotificationWorker, ActionRouter actionRouter) {
        orderDoneNotificationWorker.actionManager = actionRouter;
    }

    /**
     * cityManager takes a ClientCityManager, separate from the welleVia field set below.
     */
    public static void injectCityManager(OrderDoneNotificationWorker orderDoneNotificationWorker, ClientCityManager clientCityManager) {
        orderDoneNotificationWorker.cityManager = clientCityManager;
    }

    public static void injectWelleVia(OrderDoneNotificationWorker orderDoneNotificationWorker, ClientWelleVia clientWelleVia) {
        orderDoneNotificationWorker.welleVia = clientWelleVia;
    }

    /**
     * Stores the Gson instance in the gson field, replacing any earlier one.
     */
    public static void injectGson(OrderDoneNotificationWorker orderDoneNotificationWorker, Gson gson) {
        orderDoneNotificationWorker.gson = gson;
    }
}
