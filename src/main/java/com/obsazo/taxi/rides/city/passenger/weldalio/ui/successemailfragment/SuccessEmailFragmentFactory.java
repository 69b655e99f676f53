/*
 * Adapts a SuccessEmailComponent to SuccessEmailViewModel.Factory, so a SuccessEmailViewModel can
 * be built from WeldaLioParams. create wraps a new adapter in an InstanceFactory provider.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment;

import app.events.WeldaLioParams;
import app.successemail.SuccessEmailComponent;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SuccessEmailFragmentFactory implements SuccessEmailViewModel.Factory {


    private final SuccessEmailComponent component;

    SuccessEmailFragmentFactory(SuccessEmailComponent component) {
        this.component = component;
    }

    /**
     * Builds a new factory on each call and passes it through InstanceFactory.create, then returns the result.
     */
    public static Provider create(SuccessEmailComponent component) {
        return InstanceFactory.create(new SuccessEmailFragmentFactory(component));
    }

    /**
     * Passes the params to component.get unchanged and returns its view model; nothing is cached
     * here.
     */
    @Override
    public SuccessEmailViewModel create(WeldaLioParams detailsParams) {
        return component.get(detailsParams);
    }
}
