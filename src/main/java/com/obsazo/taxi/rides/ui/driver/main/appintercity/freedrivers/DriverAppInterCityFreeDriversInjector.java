/*
 * Static setters that a Dagger members injector can call to put a presenter and the application
 * object into fields of the free-drivers fragment. Each setter writes one field and nothing else,
 * so the two may run in either order.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers;

import com.obsazo.taxi.rides.MainApplication;

import dagger.MembersInjector;

public abstract class DriverAppInterCityFreeDriversInjector implements MembersInjector<DriverAppInterCityFreeDriversFragment> {

    public static void injectPresenter(DriverAppInterCityFreeDriversFragment instance, FreeDriversContract.FreeDriversPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectMainApplication(DriverAppInterCityFreeDriversFragment instance, MainApplication app) {
        instance.app = app;
    }
}
