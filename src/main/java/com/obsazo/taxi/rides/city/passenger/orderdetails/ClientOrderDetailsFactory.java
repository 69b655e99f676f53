/*
 * Adapts an OrderDetailsComponent to OrderDetailsViewModel.OrderDetailsViewModelProvider: each get
 * call asks the component for a view model through createViewModel, and provide wraps a single
 * adapter in an InstanceFactory.
 */
package com.obsazo.taxi.rides.city.passenger.orderdetails;

import orderdetails.OrderDetailsComponent;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ClientOrderDetailsFactory implements OrderDetailsViewModel.OrderDetailsViewModelProvider {
    private final OrderDetailsComponent provider;

    ClientOrderDetailsFactory(OrderDetailsComponent provider) {
        this.provider = provider;
    }

    @Override
    public OrderDetailsViewModel get() {
        return provider.createViewModel();
    }

    public static Provider<OrderDetailsViewModel.OrderDetailsViewModelProvider> provide(OrderDetailsComponent provider) {
        return InstanceFactory.create(new ClientOrderDetailsFactory(provider));
    }
}
