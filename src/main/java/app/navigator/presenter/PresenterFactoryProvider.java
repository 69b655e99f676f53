package app.navigator.presenter;

import com.github.terrakok.cicerone.Router;
import com.obsazo.taxi.rides.feature.navigator_settings.ui.NavigatorSettingsViewModel;

import dagger.internal.Provider;

import navigation.model.NavigatorSettingsParams;
import navigator.settings.IntegratedNavigatorSettings;

/**
 * Builds the navigator settings view model: the stored settings and the router come from their
 * providers on each get(), the screen parameters from the caller.
 */
public final class PresenterFactoryProvider {
    private final Provider<IntegratedNavigatorSettings> repositoryProvider;
    private final Provider<Router> routerProvider;

    public PresenterFactoryProvider(Provider<IntegratedNavigatorSettings> repositoryProvider, Provider<Router> routerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.routerProvider = routerProvider;
    }

    public NavigatorSettingsViewModel get(NavigatorSettingsParams params) {
        return new NavigatorSettingsViewModel(params, repositoryProvider.get(), routerProvider.get());
    }

    public static PresenterFactoryProvider create(Provider<IntegratedNavigatorSettings> repositoryProvider, Provider<Router> routerProvider) {
        return new PresenterFactoryProvider(repositoryProvider, routerProvider);
    }
}
