/*
 * Re-exposes one layout id from the app's R class as a constant.
 */
package app.di.ridesmisc;

public abstract class DialogIds {
    public static final int dialogLayoutId = com.obsazo.taxi.rides.R.layout.s6_ride_passenger_notification;
}
