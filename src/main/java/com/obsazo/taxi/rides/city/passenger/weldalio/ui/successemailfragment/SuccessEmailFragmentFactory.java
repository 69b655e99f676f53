package com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment;

import app.events.WeldaLioParams;
import app.successemail.SuccessEmailComponent;

import ki.f_2;
import ki.i_2;

/**
 * Forwards every create call to component.get, passing the params through unchanged.
 */
public final class SuccessEmailFragmentFactory implements SuccessEmailViewModel.Factory {


    private final SuccessEmailComponent component;

    SuccessEmailFragmentFactory(SuccessEmailComponent component) {
        this.component = component;
    }

    /**
     * Builds a new factory on each call and passes it through f_2.a, then returns the result.
     */
    public static i_2 create(SuccessEmailComponent component) {
        return f_2.a(new SuccessEmailFragmentFactory(component));
    }

    @Override
    public SuccessEmailViewModel create(WeldaLioParams detailsParams) {
        return component.get(detailsParams);
    }
}
