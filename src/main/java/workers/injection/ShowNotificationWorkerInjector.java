package workers.injection;

import app.actions.ActionRouter;

import com.obsazo.taxi.rides.managers.ShowNotificationManager;
import com.obsazo.taxi.rides.services.workers.ShowNotificationWorker;

import ji.b_2;

/**
 * Two independent setters. actionManager receives an ActionRouter, and nulls are stored unchanged.
 */
public abstract class ShowNotificationWorkerInjector implements b_2<ShowNotificationWorker> {
    public static void injectActionManager(ShowNotificationWorker showNotificationWorker, ActionRouter actionRouter) {
        showNotificationWorker.actionManager = actionRouter;
    }

    public static void injectShowNotificationManager(ShowNotificationWorker showNotificationWorker, ShowNotificationManager showNotificationManager) {
        showNotificationWorker.showNotificationManager = showNotificationManager;
    }
}
