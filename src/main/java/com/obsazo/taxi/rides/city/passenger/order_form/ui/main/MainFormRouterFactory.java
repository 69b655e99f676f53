/*
 * Adapts an OrderFormFactory to ClientOrderComponent.Factory: create passes the deeplink Uri to
 * createPresenter and returns its result, and provide wraps one adapter in an InstanceFactory for
 * injection.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main;

import app.factory.OrderFormFactory;

import android.net.Uri;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class MainFormRouterFactory implements ClientOrderComponent.Factory {
    private final OrderFormFactory source;

    MainFormRouterFactory(OrderFormFactory source) {
        this.source = source;
    }

    @Override
    public ClientOrderComponent create(Uri deeplink) {
        return source.createPresenter(deeplink);
    }

    public static Provider<ClientOrderComponent.Factory> provide(OrderFormFactory source) {
        return InstanceFactory.create(new MainFormRouterFactory(source));
    }
}
