/*
 * Static setters that write the MainApplication, a PhoneCaller and the free-drivers presenter
 * straight into ClientAppInterCityFreeDriversFragment fields; none checks for null.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers;

import app.ride.api.PhoneCaller;

import com.obsazo.taxi.rides.MainApplication;

import dagger.MembersInjector;

public abstract class ClientAppInterCityFreeDriversFragment_MembersInjector implements MembersInjector {

    public static void injectApplication(ClientAppInterCityFreeDriversFragment instance, MainApplication router) {
        instance.app = router;
    }

    public static void injectPreferences(ClientAppInterCityFreeDriversFragment instance,
                                         PhoneCaller phoneCaller) {
        // Despite the method name, the value is a PhoneCaller and is stored in nativeCallManager.
        instance.nativeCallManager = phoneCaller;
    }

    public static void injectPresenter(ClientAppInterCityFreeDriversFragment instance, ClientAppInterCityFreeDriversContract.Presenter router) {
        instance.presenter = router;
    }
}
