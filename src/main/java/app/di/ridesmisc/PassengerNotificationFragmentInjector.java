package app.di.ridesmisc;

import Li.a_2;

import com.obsazo.taxi.rides.city.passenger.citynotification.PassengerNotificationFragment;

import ji.b_2;

public abstract class PassengerNotificationFragmentInjector implements b_2<PassengerNotificationFragment> {

    /**
     * Stores the factory unchanged, null included; the field must stay public, since this write
     * comes from another package.
     */
    public static void injectNotificationField(PassengerNotificationFragment instance, a_2 factory) {
        instance.viewModelFactory = factory;
    }
}
