/*
 * Stores the given view-model factory in an OrderInfoBottomSheet's viewModelFactory field by
 * direct assignment, with no null check.
 */
package com.obsazo.taxi.rides.city.passenger.order_info.ui;

import dagger.MembersInjector;

public abstract class OrderInfoInjector implements MembersInjector<OrderInfoBottomSheet> {
    public static void injectPresenter(OrderInfoBottomSheet fragment, OrderInfoViewModel.OrderInfoViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
