/*
 * Each static setter assigns one field of DriverNearOrderActivity, with no null check and
 * overwriting any earlier value. The three fields take the Gson, the free-order view-model factory
 * and the Cicerone navigator holder.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder;

import com.google.gson.Gson;

public abstract class DriverNearOrderActivityInjector implements dagger.MembersInjector<DriverNearOrderActivity> {
    public static void injectGson(DriverNearOrderActivity instance, Gson gson) {
        instance.newGson = gson;
    }

    public static void injectFactory(DriverNearOrderActivity instance, FreeOrderViewModel.FreeOrderFactory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectNavigatorHolder(DriverNearOrderActivity instance, com.github.terrakok.cicerone.NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }
}
