/*
 * Adapts a DeliveryDetailsComponent to DeliveryDetailsViewModel.Factory, so callers can build a
 * view model from DeliveryDetailsParams. create wraps a new adapter in an InstanceFactory
 * provider.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.ui;

import app.delivery.DeliveryDetailsComponent;
import app.visibility.DeliveryDetailsParams;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class DeliveryDetailsComponentFactory implements DeliveryDetailsViewModel.Factory {
    private final DeliveryDetailsComponent component;

    /**
     * Package-private, so code outside this package goes through create.
     */
    DeliveryDetailsComponentFactory(DeliveryDetailsComponent component) {
        this.component = component;
    }

    /**
     * Builds a new factory on each call and passes it through InstanceFactory.a.
     */
    public static Provider create(DeliveryDetailsComponent component) {
        return InstanceFactory.create(new DeliveryDetailsComponentFactory(component));
    }

    @Override
    public DeliveryDetailsViewModel create(DeliveryDetailsParams params) {
        // Passes the params to component.get unchanged. Nothing is cached here, so each call asks
        // the component again.
        return component.get(params);
    }
}
