package mvvm.base;

import app.analytics.events.AnalyticsManager;
import app.result.ResultBus;

import com.github.terrakok.cicerone.Router;
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionViewModel;

import dagger.internal.Provider;

/**
 * Builds the notifications permission view model: the analytics manager, the result bus and the
 * router come from their providers on each get(), the source screen from the caller.
 */
public final class ProfileSettingsPresenter {
    private final Provider<AnalyticsManager> analyticsManagerProvider;
    private final Provider<ResultBus> resultBusProvider;
    private final Provider<Router> routerProvider;

    public ProfileSettingsPresenter(Provider<AnalyticsManager> analyticsManagerProvider, Provider<ResultBus> resultBusProvider, Provider<Router> routerProvider) {
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.resultBusProvider = resultBusProvider;
        this.routerProvider = routerProvider;
    }

    public NotificationsPermissionViewModel get(String sourceScreen) {
        return new NotificationsPermissionViewModel(analyticsManagerProvider.get(), resultBusProvider.get(), sourceScreen, routerProvider.get());
    }

    public static ProfileSettingsPresenter create(Provider<AnalyticsManager> analyticsManagerProvider, Provider<ResultBus> resultBusProvider, Provider<Router> routerProvider) {
        return new ProfileSettingsPresenter(analyticsManagerProvider, resultBusProvider, routerProvider);
    }
}
