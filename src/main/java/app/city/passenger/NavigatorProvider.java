/*
 * Dagger factory that yields a RouterHolder's RouterImpl typed as a DeeplinkHandler, the same
 * object NavigationRouterProvider returns. get delegates to the static provideNavigator, which
 * throws on a null result.
 */
package app.city.passenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.screens.DeeplinkHandler;

public final class NavigatorProvider implements Factory {

    private final RouterHolder holder;

    public NavigatorProvider(final RouterHolder holder) {
        this.holder = holder;
    }

    public static NavigatorProvider create(final RouterHolder holder) {
        return new NavigatorProvider(holder);
    }

    public static DeeplinkHandler provideNavigator(final RouterHolder holder) {
        return (DeeplinkHandler) Preconditions.checkNotNullFromProvides(holder.getNavigator());
    }

    @Override
    public final DeeplinkHandler get() {
        return provideNavigator(holder);
    }

}
