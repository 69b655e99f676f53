/*
 * Exposes the module's Cicerone NavigatorHolder for injection. It reads getNavigatorHolder() on
 * every get() and throws NullPointerException if that returns null.
 */
package app.di.appintercity;

import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorHolderProvider implements Factory<NavigatorHolder> {
    private final ClientAppInterCityProvider module;

    public NavigatorHolderProvider(ClientAppInterCityProvider clientAppInterCityProvider) {
        this.module = clientAppInterCityProvider;
    }

    public static NavigatorHolderProvider create(ClientAppInterCityProvider clientAppInterCityProvider) {
        return new NavigatorHolderProvider(clientAppInterCityProvider);
    }

    /**
     * The static form lets callers obtain the holder from a module without building this factory.
     * Nothing is cached, so repeated calls reach the module each time.
     */
    public static NavigatorHolder provideNavigatorHolder(ClientAppInterCityProvider clientAppInterCityProvider) {
        return Preconditions.checkNotNullFromProvides(clientAppInterCityProvider.getNavigatorHolder());
    }

    @Override
    public NavigatorHolder get() {
        return provideNavigatorHolder(this.module);
    }
}
