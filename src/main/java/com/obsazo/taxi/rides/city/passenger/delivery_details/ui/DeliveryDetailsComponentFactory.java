package com.obsazo.taxi.rides.city.passenger.delivery_details.ui;

import app.delivery.DeliveryDetailsComponent;
import app.visibility.DeliveryDetailsParams;

import ki.f_2;
import ki.i_2;

/**
 * Forwards every create call to component.get, passing the params unchanged.
 */
public final class DeliveryDetailsComponentFactory implements DeliveryDetailsViewModel.Factory {
    private final DeliveryDetailsComponent component;

    DeliveryDetailsComponentFactory(DeliveryDetailsComponent component) {
        this.component = component;
    }

    /**
     * Builds a new factory on each call and passes it through f_2.a.
     */
    public static i_2 create(DeliveryDetailsComponent component) {
        return f_2.a(new DeliveryDetailsComponentFactory(component));
    }

    @Override
    public DeliveryDetailsViewModel create(DeliveryDetailsParams params) {
        return component.get(params);
    }
}
