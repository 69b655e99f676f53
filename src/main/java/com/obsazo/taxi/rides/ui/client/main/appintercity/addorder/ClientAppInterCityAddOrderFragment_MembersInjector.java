/*
 * Static setters that write the MainApplication, a PhoneCaller and the add-order presenter
 * straight into ClientAppInterCityAddOrderFragment fields, without null checks.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.addorder;

import app.ride.api.PhoneCaller;

import com.obsazo.taxi.rides.MainApplication;

import dagger.MembersInjector;

public abstract class ClientAppInterCityAddOrderFragment_MembersInjector implements MembersInjector {

    public static void injectApplication(ClientAppInterCityAddOrderFragment instance, MainApplication router) {
        instance.app = router;
    }

    public static void injectPreferences(ClientAppInterCityAddOrderFragment instance,
                                         PhoneCaller phoneCaller) {
        // The PhoneCaller goes into nativeCallManager even though the method is named
        // injectPreferences.
        instance.nativeCallManager = phoneCaller;
    }

    public static void injectRouter(ClientAppInterCityAddOrderFragment instance, AddOrderContract.AddOrderPresenter router) {
        instance.presenter = router;
    }
}
