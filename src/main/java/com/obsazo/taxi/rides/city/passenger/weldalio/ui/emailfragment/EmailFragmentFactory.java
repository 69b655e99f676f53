package com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment;

import app.email.EmailComponent;

import app.events.WeldaLioParams;

import ki.f_2;
import ki.i_2;

/**
 * Forwards every create call to component.get, passing the params unchanged.
 */
public final class EmailFragmentFactory implements EmailViewModel.Factory {


    private final EmailComponent component;

    EmailFragmentFactory(EmailComponent component) {
        this.component = component;
    }

    /**
     * Builds a new factory on each call and passes it through f_2.a.
     */
    public static i_2 create(EmailComponent component) {
        return f_2.a(new EmailFragmentFactory(component));
    }

    @Override
    public EmailViewModel create(WeldaLioParams detailsParams) {
        return component.get(detailsParams);
    }
}
