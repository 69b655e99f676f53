/*
 * Builds a new PassengerNotificationViewModel on every get() from a ClientOrderComponent and a
 * Cicerone Router, each taken from its provider at that moment.
 */
package app.di.ridesmisc;

import javax.inject.Provider;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;

public final class RouterFactory implements Factory<PassengerNotificationViewModel> {
    private final Provider<ClientOrderComponent> dataProvider;
    private final Provider<Router> routerProvider;

    public RouterFactory(Provider<ClientOrderComponent> provider, Provider<Router> provider2) {
        this.dataProvider = provider;
        this.routerProvider = provider2;
    }

    public static RouterFactory create(Provider<ClientOrderComponent> provider, Provider<Router> provider2) {
        return new RouterFactory(provider, provider2);
    }

    /**
     * Static path for callers that already hold both values. The component comes first and the
     * router second, matching the view model's constructor.
     */
    public static PassengerNotificationViewModel newRouterComponent(ClientOrderComponent dataObject, Router router) {
        return new PassengerNotificationViewModel(dataObject, router);
    }

    @Override
    public PassengerNotificationViewModel get() {
        return newRouterComponent(this.dataProvider.get(), this.routerProvider.get());
    }
}
