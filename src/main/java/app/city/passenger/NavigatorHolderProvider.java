/*
 * Dagger factory that yields the Cicerone Router of a CiceroneHolder, read through that holder's
 * getNavigatorHolder method. get delegates to the static provideNavigatorHolder, and a null result
 * throws instead of being injected.
 */
package app.city.passenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.github.terrakok.cicerone.Router;

public final class NavigatorHolderProvider implements Factory {

    private final CiceroneHolder holder;

    public NavigatorHolderProvider(final CiceroneHolder holder) {
        this.holder = holder;
    }

    public static NavigatorHolderProvider create(final CiceroneHolder holder) {
        return new NavigatorHolderProvider(holder);
    }

    public static Router provideNavigatorHolder(final CiceroneHolder holder) {
        return (Router) Preconditions.checkNotNullFromProvides(holder.getNavigatorHolder());
    }

    @Override
    public final Router get() {
        return provideNavigatorHolder(holder);
    }

}
