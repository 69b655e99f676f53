/*
 * Dagger factory that builds a CityNotificationsViewModel from nine providers. The constructor
 * stores the providers by position. get() asks each provider once for a value, casts it to the
 * matching parameter type and passes all nine to newInstance. newInstance calls the view model
 * constructor, so every get() call yields a new view model. Nothing is cached between calls, and
 * the providers decide whether the dependencies themselves are shared.
 */
package app.driver.notification;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.UserNotifier;
import app.permission.NotificationPermissionManager;
import app.result.ResultBus;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.ResourceFileProvider;
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings;
import com.github.terrakok.cicerone.Router;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DriverNotificationPresenterFactory implements Factory {
    private final Provider analytics;
    private final Provider application;
    private final Provider eventBus;
    private final Provider manager;
    private final Provider resourceProvider;
    private final Provider router;
    private final Provider scheduler;
    private final Provider settings;
    private final Provider userProfileStore;

    /**
     * Arguments are kept by position: the first provider must supply the UserProfileStore, the
     * second the UserNotifier and the third the RequestExecutor, continuing in newInstance's
     * parameter order. A provider placed in the wrong slot still compiles but throws
     * ClassCastException when get() casts its value.
     */
    public DriverNotificationPresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        this.userProfileStore = provider;
        this.scheduler = provider2;
        this.analytics = provider3;
        this.settings = provider4;
        this.eventBus = provider5;
        this.router = provider6;
        this.resourceProvider = provider7;
        this.application = provider8;
        this.manager = provider9;
    }

    public static DriverNotificationPresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9) {
        return new DriverNotificationPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Builds the view model from ready values without touching any provider; get() funnels through
     * here after resolving its providers.
     */
    public static CityNotificationsViewModel newInstance(UserProfileStore userProfileStore, UserNotifier userNotifier, RequestExecutor requestExecutor, CityNotificationSettings cityNotificationSettings, NotificationPermissionManager notificationPermissionManager, Router router, ResultBus resultBus, MainApplication mainApplication, ResourceFileProvider resourceFileProvider) {
        return new CityNotificationsViewModel(userProfileStore, userNotifier, requestExecutor, cityNotificationSettings, notificationPermissionManager, router, resultBus, mainApplication, resourceFileProvider);
    }

    @Override // dagger.internal.Factory, javax.inject.Provider
    public CityNotificationsViewModel get() {
        // Go by the casts, not the field names: scheduler yields the UserNotifier, analytics the
        // RequestExecutor, eventBus the NotificationPermissionManager, resourceProvider the
        // ResultBus and manager the ResourceFileProvider.
        return newInstance((UserProfileStore) this.userProfileStore.get(), (UserNotifier) this.scheduler.get(), (RequestExecutor) this.analytics.get(), (CityNotificationSettings) this.settings.get(), (NotificationPermissionManager) this.eventBus.get(), (Router) this.router.get(), (ResultBus) this.resourceProvider.get(), (MainApplication) this.application.get(), (ResourceFileProvider) this.manager.get());
    }
}
