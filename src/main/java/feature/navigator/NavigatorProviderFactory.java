/*
 * Dagger factory for the navigator settings view model; it keeps two providers and resolves them
 * only inside get().
 */
package feature.navigator;

import app.navigation2.AppScreen;
import com.github.terrakok.cicerone.Router;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NavigatorSettingsViewModel on each get(): the camera flow's own router, then the
 * app router.
 */
public final class NavigatorProviderFactory implements Factory<NavigatorSettingsViewModel> {
    /**
     * Its value, of type AppScreen, becomes the view model's first constructor argument.
     */
    private final Provider<AppScreen> flowRouterProvider;
    /**
     * Its value becomes the view model's second constructor argument.
     */
    private final Provider<Router> routerProvider;

    public NavigatorProviderFactory(Provider<AppScreen> flowRouterProvider, Provider<Router> routerProvider) {
        this.flowRouterProvider = flowRouterProvider;
        this.routerProvider = routerProvider;
    }

    public static NavigatorProviderFactory create(Provider<AppScreen> flowRouterProvider, Provider<Router> routerProvider) {
        return new NavigatorProviderFactory(flowRouterProvider, routerProvider);
    }

    /**
     * Builds the view model from ready values; get() goes through here, so both paths construct it
     * the same way.
     */
    public static NavigatorSettingsViewModel newInstance(AppScreen flowRouter, Router router) {
        return new NavigatorSettingsViewModel(flowRouter, router);
    }

    @Override
    public NavigatorSettingsViewModel get() {
        return newInstance(flowRouterProvider.get(), routerProvider.get());
    }
}
