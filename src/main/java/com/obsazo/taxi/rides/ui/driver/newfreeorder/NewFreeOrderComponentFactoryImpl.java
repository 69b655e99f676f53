/*
 * Adapts DriverNewFreeOrderFactory to the FreeOrderFactory interface by passing the isTimeCheck
 * flag unchanged to createViewModel. The static create wraps one adapter in an InstanceFactory, so
 * every get() on the result returns that same adapter.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder;

import lorvovio.tender.DriverNewFreeOrderFactory;

import dagger.internal.Provider;

public final class NewFreeOrderComponentFactoryImpl implements FreeOrderViewModel.FreeOrderFactory {
    private final DriverNewFreeOrderFactory factory;

    NewFreeOrderComponentFactoryImpl(DriverNewFreeOrderFactory factory) {
        this.factory = factory;
    }

    public static Provider<FreeOrderViewModel.FreeOrderFactory> create(DriverNewFreeOrderFactory factory) {
        return dagger.internal.InstanceFactory.create(new NewFreeOrderComponentFactoryImpl(factory));
    }

    @Override
    public FreeOrderViewModel create(boolean isTimeCheck) {
        return factory.createViewModel(isTimeCheck);
    }
}
