/*
 * Exposes the NavigatorHolder of a RouterHolder's Cicerone as a Dagger factory. get() delegates to
 * the static provideNavigatorHolder, which rejects a null holder with NullPointerException.
 * RegistrationComponent wraps this factory in DoubleCheck, so each component keeps one holder.
 */
package feature.registration.di;

import com.github.terrakok.cicerone.NavigatorHolder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorHolderProvider implements Factory {
    private final RouterHolder routerHolder;

    public NavigatorHolderProvider(RouterHolder routerHolder) {
        this.routerHolder = routerHolder;
    }

    public static NavigatorHolderProvider create(RouterHolder routerHolder) {
        return new NavigatorHolderProvider(routerHolder);
    }

    public static NavigatorHolder provideNavigatorHolder(RouterHolder routerHolder) {
        return Preconditions.checkNotNullFromProvides(routerHolder.getNavigatorHolder());
    }

    @Override
    public NavigatorHolder get() {
        return provideNavigatorHolder(routerHolder);
    }
}
