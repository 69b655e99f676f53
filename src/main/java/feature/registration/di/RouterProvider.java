package feature.registration.di;

import com.github.terrakok.cicerone.Router;
import ki.e_2;
import ki.h_2;

/**
 * Hands out the Router of the given RouterHolder. It is paired with the NavigatorHolder taken from
 * that same holder.
 */
public final class RouterProvider implements e_2 {
    private final RouterHolder routerHolder;

    public RouterProvider(RouterHolder routerHolder) {
        this.routerHolder = routerHolder;
    }

    public static RouterProvider create(RouterHolder routerHolder) {
        return new RouterProvider(routerHolder);
    }

    public static Router provideRouter(RouterHolder routerHolder) {
        return h_2.e(routerHolder.getRouter());
    }

    @Override
    public Router get() {
        return provideRouter(routerHolder);
    }
}
