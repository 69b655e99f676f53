/*
 * Exposes the module's child Cicerone Router for injection, read through getChildRouter() on every
 * get().
 */
package app.di.appintercity;

import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterProvider implements Factory<Router> {
    private final ClientAppInterCityProvider module;

    public RouterProvider(ClientAppInterCityProvider clientAppInterCityProvider) {
        this.module = clientAppInterCityProvider;
    }

    public static RouterProvider create(ClientAppInterCityProvider clientAppInterCityProvider) {
        return new RouterProvider(clientAppInterCityProvider);
    }

    /**
     * The static form works without a factory instance. A null router from the module becomes a
     * NullPointerException instead of being injected.
     */
    public static Router provideRouter(ClientAppInterCityProvider clientAppInterCityProvider) {
        return Preconditions.checkNotNullFromProvides(clientAppInterCityProvider.getChildRouter());
    }

    @Override
    public Router get() {
        return provideRouter(this.module);
    }
}
