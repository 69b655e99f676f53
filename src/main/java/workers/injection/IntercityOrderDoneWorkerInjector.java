/*
 * Static setters that assign a Gson and a NotificationDisplayer to
 * IntercityOrderDoneQuestionWorker fields, replacing previous values.
 */
package workers.injection;

import app.notification.NotificationDisplayer;

import com.obsazo.taxi.rides.services.workers.IntercityOrderDoneQuestionWorker;
import com.google.gson.Gson;

import dagger.MembersInjector;

public abstract class IntercityOrderDoneWorkerInjector implements MembersInjector<IntercityOrderDoneQuestionWorker> {
    public static void injectGson(IntercityOrderDoneQuestionWorker intercityOrderDoneQuestionWorker, Gson gson) {
        intercityOrderDoneQuestionWorker.gson = gson;
    }

    /**
     * The pushNotificationManager field receives a NotificationDisplayer.
     */
    public static void injectPushNotificationManager(IntercityOrderDoneQuestionWorker intercityOrderDoneQuestionWorker, NotificationDisplayer notificationDisplayer) {
        intercityOrderDoneQuestionWorker.pushNotificationManager = notificationDisplayer;
    }
}
