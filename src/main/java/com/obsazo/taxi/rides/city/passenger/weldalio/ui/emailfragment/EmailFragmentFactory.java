/*
 * Adapts an EmailComponent to EmailViewModel.Factory, so callers can build an EmailViewModel from
 * WeldaLioParams. create wraps a fresh adapter in an InstanceFactory provider.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment;

import app.email.EmailComponent;

import app.events.WeldaLioParams;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class EmailFragmentFactory implements EmailViewModel.Factory {


    private final EmailComponent component;

    EmailFragmentFactory(EmailComponent component) {
        this.component = component;
    }

    /**
     * Builds a new factory on each call and passes it through InstanceFactory.a.
     */
    public static Provider create(EmailComponent component) {
        return InstanceFactory.create(new EmailFragmentFactory(component));
    }

    /**
     * Hands the params straight to component.get; nothing is cached between calls.
     */
    @Override
    public EmailViewModel create(WeldaLioParams detailsParams) {
        return component.get(detailsParams);
    }
}
