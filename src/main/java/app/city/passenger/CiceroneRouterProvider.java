/*
 * Dagger factory that yields the NavigatorHolder kept by a CiceroneHolder, read through its
 * getRouter method. get and the static provideRouter run the same lookup, and a null result throws
 * instead of being injected.
 */
package app.city.passenger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.github.terrakok.cicerone.NavigatorHolder;

public final class CiceroneRouterProvider implements Factory {

    private final CiceroneHolder holder;

    public CiceroneRouterProvider(final CiceroneHolder holder) {
        this.holder = holder;
    }

    public static CiceroneRouterProvider create(final CiceroneHolder holder) {
        return new CiceroneRouterProvider(holder);
    }

    public static NavigatorHolder provideRouter(final CiceroneHolder holder) {
        return (NavigatorHolder) Preconditions.checkNotNullFromProvides(holder.getRouter());
    }

    @Override
    public final NavigatorHolder get() {
        return provideRouter(holder);
    }

}
