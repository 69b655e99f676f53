package app.di.appintercity;

import com.github.terrakok.cicerone.Router;

import ki.e_2;
import ki.h_2;

public final class RouterProvider implements e_2<Router> {
    private final ClientAppInterCityProvider module;

    public RouterProvider(ClientAppInterCityProvider clientAppInterCityProvider) {
        this.module = clientAppInterCityProvider;
    }

    public static RouterProvider create(ClientAppInterCityProvider clientAppInterCityProvider) {
        return new RouterProvider(clientAppInterCityProvider);
    }

    public static Router provideRouter(ClientAppInterCityProvider clientAppInterCityProvider) {
        // The Router comes from getChildRouter(), while NavigatorHolderProvider uses getRouter();
        // keep the two calls distinct.
        return (Router) h_2.e(clientAppInterCityProvider.getChildRouter());
    }

    @Override
    public Router get() {
        return provideRouter(this.module);
    }
}
