/*
 * Static setters for DriverNewFreeOrderDialog. injectRouter stores a NavigatorHolder in
 * navigatorHolder, and injectFactory stores the free-order view-model factory; neither checks for
 * null.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder;

import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class DriverNewFreeOrderDialogInjector implements dagger.MembersInjector<DriverNewFreeOrderDialog> {
    public static void injectRouter(DriverNewFreeOrderDialog instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void injectFactory(DriverNewFreeOrderDialog instance, FreeOrderViewModel.FreeOrderFactory factory) {
        instance.viewModelFactory = factory;
    }
}
