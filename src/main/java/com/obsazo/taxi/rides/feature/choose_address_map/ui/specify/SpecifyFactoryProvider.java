/*
 * Supplies ChooseAddressOnMapSpecifyViewModel.Factory for injection by adapting a
 * SpecifyAddressPresenterFactory.
 */
package com.obsazo.taxi.rides.feature.choose_address_map.ui.specify;

import app.address.di.SpecifyAddressPresenterFactory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * Forwards every get call to the delegate's newPresenter, so each call builds a new view model.
 */
public final class SpecifyFactoryProvider implements ChooseAddressOnMapSpecifyViewModel.Factory {
    private final SpecifyAddressPresenterFactory delegateFactory;

    SpecifyFactoryProvider(SpecifyAddressPresenterFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    /**
     * InstanceFactory hands out the one wrapper built here on every request, so all consumers
     * share it, while get still asks the delegate each time.
     */
    public static Provider<ChooseAddressOnMapSpecifyViewModel.Factory> create(SpecifyAddressPresenterFactory delegateFactory) {
        return InstanceFactory.create(new SpecifyFactoryProvider(delegateFactory));
    }

    @Override
    public ChooseAddressOnMapSpecifyViewModel get() {
        return delegateFactory.newPresenter();
    }
}
