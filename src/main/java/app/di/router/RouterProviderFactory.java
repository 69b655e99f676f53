package app.di.router;

import com.github.terrakok.cicerone.Router;

import javax.inject.Provider;

/**
 * Each get() reads the provider and builds a new NavigationViewModel. A provider value that is not
 * a Router throws ClassCastException at the cast.
 */
public final class RouterProviderFactory implements Provider {
    private final Provider provider;

    public RouterProviderFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public NavigationViewModel get() {
        return newInstance((Router)(provider.get()));
    }

    public static RouterProviderFactory create(Provider provider) {
        return new RouterProviderFactory(provider);
    }

    public static NavigationViewModel newInstance(Router router) {
        return new NavigationViewModel(router);
    }
}
