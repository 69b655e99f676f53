/*
 * Adapts RouterProvider to PhotoCheckExplanationPresenter.Factory: create passes PhotoCheckParams
 * to createRouter, which builds a new presenter per call, while createFactoryProvider wraps one
 * adapter in an InstanceFactory that returns that same adapter on every get.
 */
package app.photocheck2;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import infopanel.model.PhotoCheckParams;

public final class RouterHolderFactory implements PhotoCheckExplanationPresenter.Factory {
    private final RouterProvider routerProvider;

    RouterHolderFactory(RouterProvider routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static Provider createFactoryProvider(RouterProvider routerProvider) {
        return InstanceFactory.create(new RouterHolderFactory(routerProvider));
    }

    @Override
    public PhotoCheckExplanationPresenter create(PhotoCheckParams params) {
        return routerProvider.createRouter(params);
    }
}
