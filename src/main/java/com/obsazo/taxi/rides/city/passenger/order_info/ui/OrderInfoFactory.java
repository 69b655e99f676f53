/*
 * Adapts an OrderInfoComponent to OrderInfoViewModel.OrderInfoViewModelFactory, forwarding each
 * bottom-sheet params object to createViewModel; provide builds one adapter and wraps it in an
 * InstanceFactory, so that provider returns the same adapter every time.
 */
package com.obsazo.taxi.rides.city.passenger.order_info.ui;

import app.orderinfo.OrderInfoBottomSheetParams;
import orderinfo.OrderInfoComponent;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class OrderInfoFactory implements OrderInfoViewModel.OrderInfoViewModelFactory {
    private final OrderInfoComponent provider;

    OrderInfoFactory(OrderInfoComponent provider) {
        this.provider = provider;
    }

    @Override
    public OrderInfoViewModel create(OrderInfoBottomSheetParams args) {
        return provider.createViewModel(args);
    }

    public static Provider<OrderInfoViewModel.OrderInfoViewModelFactory> provide(OrderInfoComponent provider) {
        return InstanceFactory.create(new OrderInfoFactory(provider));
    }
}
