/*
 * Holds one static setter that writes a presenter into the my-orders fragment's field. The field
 * must be visible from this package.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.myorders;

import dagger.MembersInjector;

public abstract class DriverAppInterCityMyOrdersInjector implements MembersInjector<DriverAppInterCityMyOrdersFragment> {

    public static void injectPresenter(DriverAppInterCityMyOrdersFragment instance, DriverAppInterCityMyOrdersContract.Presenter presenter) {
        instance.presenter = presenter;
    }

}
