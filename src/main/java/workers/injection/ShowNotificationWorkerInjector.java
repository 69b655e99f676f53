/*
 * Two independent static setters that assign an ActionRouter and a ShowNotificationManager to
 * ShowNotificationWorker fields.
 */
package workers.injection;

import app.actions.ActionRouter;

import com.obsazo.taxi.rides.managers.ShowNotificationManager;
import com.obsazo.taxi.rides.services.workers.ShowNotificationWorker;

import dagger.MembersInjector;

public abstract class ShowNotificationWorkerInjector implements MembersInjector<ShowNotificationWorker> {
    /**
     * The actionManager field receives an ActionRouter.
     */
    public static void injectActionManager(ShowNotificationWorker showNotificationWorker, ActionRouter actionRouter) {
        showNotificationWorker.actionManager = actionRouter;
    }

    public static void injectShowNotificationManager(ShowNotificationWorker showNotificationWorker, ShowNotificationManager showNotificationManager) {
        showNotificationWorker.showNotificationManager = showNotificationManager;
    }
}
