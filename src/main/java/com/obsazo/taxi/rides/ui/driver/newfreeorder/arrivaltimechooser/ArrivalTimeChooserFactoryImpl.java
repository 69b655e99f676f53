package com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser;

import arrivaltime.ArrivalTimeChooserFactory;

import java.math.BigDecimal;

import ki.f_2;

public final class ArrivalTimeChooserFactoryImpl implements ArrivalTimeChooserViewModel.ViewModelFactory {
    private final ArrivalTimeChooserFactory factory;

    /**
     * Package-private constructor. create is the entry point, and it wraps the instance with
     * f_2.a.
     */
    ArrivalTimeChooserFactoryImpl(ArrivalTimeChooserFactory factory) {
        this.factory = factory;
    }

    public static ki.i_2<ArrivalTimeChooserViewModel.ViewModelFactory> create(ArrivalTimeChooserFactory factory) {
        return f_2.a(new ArrivalTimeChooserFactoryImpl(factory));
    }

    /**
     * Price and current arrival time are forwarded as given. This method adds no check for null or
     * out-of-range values.
     */
    @Override
    public ArrivalTimeChooserViewModel create(BigDecimal price, int currentArrivalTime) {
        return factory.create(price, currentArrivalTime);
    }
}
