package com.obsazo.taxi.rides.ui.driver.newfreeorder;

import com.github.terrakok.cicerone.j_2;

/**
 * Assigns the dialog's fields directly. Making navigatorHolder or freeOrderFactory private would
 * break these setters.
 */
public abstract class DriverNewFreeOrderDialogInjector implements ji.b_2<DriverNewFreeOrderDialog> {
    public static void injectRouter(DriverNewFreeOrderDialog instance, j_2 navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void injectFactory(DriverNewFreeOrderDialog instance, FreeOrderViewModel.FreeOrderFactory factory) {
        instance.freeOrderFactory = factory;
    }
}
