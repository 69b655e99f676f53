/*
 * Dagger factory that yields the RouterProvider kept by a RouterHolder, which is that holder's
 * single RouterImpl. get and the static provideRouter run the same lookup, and a null result
 * throws rather than being injected.
 */
package app.city.passenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.screens.RouterProvider;

public final class NavigationRouterProvider implements Factory {

    private final RouterHolder holder;

    public NavigationRouterProvider(final RouterHolder holder) {
        this.holder = holder;
    }

    public static NavigationRouterProvider create(final RouterHolder holder) {
        return new NavigationRouterProvider(holder);
    }

    public static RouterProvider provideRouter(
            final RouterHolder holder
    ) {
        return (RouterProvider) Preconditions.checkNotNullFromProvides(holder.getRouter());
    }

    @Override
    public final RouterProvider get() {
        return provideRouter(holder);
    }
}
