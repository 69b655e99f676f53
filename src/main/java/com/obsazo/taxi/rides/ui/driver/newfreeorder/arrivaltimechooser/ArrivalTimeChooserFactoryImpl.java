/*
 * Adapts ArrivalTimeChooserFactory to the dialog's ViewModelFactory interface by forwarding the
 * price and current arrival time unchanged and returning the resulting view model.
 * ArrivalTimeChooserComponent creates one of these per component. InstanceFactory throws
 * NullPointerException if handed null, and otherwise returns the same adapter from every get().
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser;

import arrivaltime.ArrivalTimeChooserFactory;

import java.math.BigDecimal;

import dagger.internal.InstanceFactory;

public final class ArrivalTimeChooserFactoryImpl implements ArrivalTimeChooserViewModel.ViewModelFactory {
    private final ArrivalTimeChooserFactory factory;

    /**
     * Package-private constructor. create is the entry point, and it wraps the instance with
     * InstanceFactory.a.
     */
    ArrivalTimeChooserFactoryImpl(ArrivalTimeChooserFactory factory) {
        this.factory = factory;
    }

    public static dagger.internal.Provider<ArrivalTimeChooserViewModel.ViewModelFactory> create(ArrivalTimeChooserFactory factory) {
        return InstanceFactory.create(new ArrivalTimeChooserFactoryImpl(factory));
    }

    @Override
    public ArrivalTimeChooserViewModel create(BigDecimal price, int currentArrivalTime) {
        return factory.create(price, currentArrivalTime);
    }
}
