package app.di.ridesmisc;

import Li.a_2;

import com.github.terrakok.cicerone.Router;

import ki.e_2;

/**
 * Yields a new PassengerNotificationViewModel on every get(); nothing is cached here.
 */
public final class RouterFactory implements e_2<PassengerNotificationViewModel> {
    private final a_2<ClientOrderComponent> dataProvider;
    private final a_2<Router> routerProvider;

    public RouterFactory(a_2<ClientOrderComponent> provider, a_2<Router> provider2) {
        this.dataProvider = provider;
        this.routerProvider = provider2;
    }

    public static RouterFactory create(a_2<ClientOrderComponent> provider, a_2<Router> provider2) {
        return new RouterFactory(provider, provider2);
    }

    public static PassengerNotificationViewModel newRouterComponent(ClientOrderComponent dataObject, Router router) {
        return new PassengerNotificationViewModel(dataObject, router);
    }

    @Override
    public PassengerNotificationViewModel get() {
        // The data component goes first and the router second, matching the view model
        // constructor.
        return newRouterComponent(this.dataProvider.get(), this.routerProvider.get());
    }
}
