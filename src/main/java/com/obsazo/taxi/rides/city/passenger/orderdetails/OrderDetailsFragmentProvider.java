/*
 * Singleton reached through INSTANCE, whose createFragment builds the order-details fragment for
 * an order uid through the fragment's companion newInstance.
 */
package com.obsazo.taxi.rides.city.passenger.orderdetails;

import androidx.fragment.app.Fragment;

public final class OrderDetailsFragmentProvider {
    public static final OrderDetailsFragmentProvider INSTANCE = new OrderDetailsFragmentProvider();

    private OrderDetailsFragmentProvider() {

    }

    public final Fragment createFragment(String orderUid) {
        return ClientOrderDetailsFragment.Companion.newInstance(orderUid);
    }
}
