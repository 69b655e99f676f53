/*
 * Dagger factory for DeeplinkPresenter. It holds providers of the interactor, router, deeplink
 * parser and deeplink handler. Each get() asks every provider once and passes the results to
 * newInstance, so no presenter is cached here. The interactor provider accepts any
 * DeeplinkInteractor subtype.
 */
package app.navigation7;

import app.interactor.DeeplinkInteractor;
import app.navigation.screens.DeeplinkHandler;
import app.navigation.screens.DeeplinkParser;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new DeeplinkPresenter on every get(), asking each provider again.
 */
public final class ViewModelFactory implements Factory<DeeplinkPresenter> {
    /**
     * The wildcard lets a provider of a concrete interactor be passed without a cast, and get()
     * still yields a DeeplinkInteractor.
     */
    private final Provider<? extends DeeplinkInteractor> interactorProvider;
    private final Provider<Router> routerProvider;
    private final Provider<DeeplinkParser> internalNavigationProvider;
    private final Provider<DeeplinkHandler> deeplinkHandlerProvider;

    public ViewModelFactory(Provider<? extends DeeplinkInteractor> interactorProvider, Provider<Router> routerProvider,
            Provider<DeeplinkParser> internalNavigationProvider, Provider<DeeplinkHandler> deeplinkHandlerProvider) {
        this.interactorProvider = interactorProvider;
        this.routerProvider = routerProvider;
        this.internalNavigationProvider = internalNavigationProvider;
        this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    }

    public static ViewModelFactory create(Provider<? extends DeeplinkInteractor> interactorProvider, Provider<Router> routerProvider,
            Provider<DeeplinkParser> internalNavigationProvider, Provider<DeeplinkHandler> deeplinkHandlerProvider) {
        return new ViewModelFactory(interactorProvider, routerProvider, internalNavigationProvider, deeplinkHandlerProvider);
    }

    /**
     * Builds a presenter from ready values. The parameter order follows the DeeplinkPresenter
     * constructor: interactor, router, parser, handler.
     */
    public static DeeplinkPresenter newInstance(DeeplinkInteractor interactor, Router router,
            DeeplinkParser internalNavigation, DeeplinkHandler deeplinkHandler) {
        return new DeeplinkPresenter(interactor, router, internalNavigation, deeplinkHandler);
    }

    @Override
    public DeeplinkPresenter get() {
        return newInstance(interactorProvider.get(), routerProvider.get(), internalNavigationProvider.get(),
                deeplinkHandlerProvider.get());
    }
}
