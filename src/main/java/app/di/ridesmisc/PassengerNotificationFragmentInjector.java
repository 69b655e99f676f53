/*
 * Static setter that writes the given unparameterized Provider into the notification fragment's
 * viewModelFactory field. The class is abstract and cannot be instantiated.
 */
package app.di.ridesmisc;

import javax.inject.Provider;

import com.obsazo.taxi.rides.city.passenger.citynotification.PassengerNotificationFragment;

import dagger.MembersInjector;

public abstract class PassengerNotificationFragmentInjector implements MembersInjector<PassengerNotificationFragment> {

    public static void injectNotificationField(PassengerNotificationFragment instance, Provider factory) {
        instance.viewModelFactory = factory;
    }
}
