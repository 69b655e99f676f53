/*
 * Re-exposes two view ids from the app's R class for code in this package.
 */
package app.di.ridesmisc;

public abstract class NotificationIds {
    public static final int notificationItemId = com.obsazo.taxi.rides.R.id.passenger_notification_toolbar;
    public static final int notificationListId = com.obsazo.taxi.rides.R.id.passenger_notification_toggle;
}
