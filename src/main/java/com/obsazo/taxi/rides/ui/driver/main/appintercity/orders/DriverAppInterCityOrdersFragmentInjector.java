/*
 * Static setters that put the intercity orders fragment's presenter, user profile store, phone
 * caller and application into its fields, one field per setter. The names do not follow the types:
 * injectRepository, for example, stores a PhoneCaller in eventTracker.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.orders;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import app.ride.api.PhoneCaller;

import dagger.MembersInjector;

public abstract class DriverAppInterCityOrdersFragmentInjector implements MembersInjector<DriverAppInterCityOrdersFragment> {

    /**
     * This is the same presenter type that DriverAppInterCityOrdersBaseInjector hands to the
     * adapter.
     */
    public static void injectListener(DriverAppInterCityOrdersFragment instance, OrdersContract.OrdersPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDataSource(DriverAppInterCityOrdersFragment instance, UserProfileStore dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectRepository(DriverAppInterCityOrdersFragment instance, PhoneCaller eventTracker) {
        instance.eventTracker = eventTracker;
    }

    public static void injectMainApplication(DriverAppInterCityOrdersFragment instance, MainApplication app) {
        instance.app = app;
    }
}
