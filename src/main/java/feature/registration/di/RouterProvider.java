/*
 * Exposes the Router of a RouterHolder's Cicerone as a Dagger factory. get() goes through the
 * static provideRouter, which throws NullPointerException on a null router. RegistrationComponent
 * wraps the factory in DoubleCheck, so all of its presenters share one Router.
 */
package feature.registration.di;

import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouterProvider implements Factory {
    private final RouterHolder routerHolder;

    public RouterProvider(RouterHolder routerHolder) {
        this.routerHolder = routerHolder;
    }

    public static RouterProvider create(RouterHolder routerHolder) {
        return new RouterProvider(routerHolder);
    }

    public static Router provideRouter(RouterHolder routerHolder) {
        return Preconditions.checkNotNullFromProvides(routerHolder.getRouter());
    }

    @Override
    public Router get() {
        return provideRouter(routerHolder);
    }
}
