package feature.registration.di;

import com.github.terrakok.cicerone.NavigatorHolder;
import ki.e_2;
import ki.h_2;

/**
 * Hands out the NavigatorHolder of the given RouterHolder. The static method lets callers that
 * already hold a RouterHolder skip creating a provider.
 */
public final class NavigatorHolderProvider implements e_2 {
    private final RouterHolder routerHolder;

    public NavigatorHolderProvider(RouterHolder routerHolder) {
        this.routerHolder = routerHolder;
    }

    public static NavigatorHolderProvider create(RouterHolder routerHolder) {
        return new NavigatorHolderProvider(routerHolder);
    }

    public static NavigatorHolder provideNavigatorHolder(RouterHolder routerHolder) {
        return h_2.e(routerHolder.getNavigatorHolder());
    }

    @Override
    public NavigatorHolder get() {
        return provideNavigatorHolder(routerHolder);
    }
}
