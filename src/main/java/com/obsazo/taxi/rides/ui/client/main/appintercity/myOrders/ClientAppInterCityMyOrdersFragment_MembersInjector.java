/*
 * Static setter that writes a MyOrdersContract.Presenter into ClientAppInterCityMyOrdersFragment's
 * presenter field, without a null check.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.myOrders;

import dagger.MembersInjector;

public abstract class ClientAppInterCityMyOrdersFragment_MembersInjector implements MembersInjector {

    public static void injectPresenter(ClientAppInterCityMyOrdersFragment instance, MyOrdersContract.Presenter router) {
        instance.presenter = router;
    }
}
