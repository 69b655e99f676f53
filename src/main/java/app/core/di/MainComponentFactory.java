/*
 * Produces splash presenters from fifteen providers held in final fields. Construction, directly
 * or through create, only records the providers. Each get() call resolves all fifteen, casts each
 * value to the type expected at its position and forwards them to provideMainNavigator. No
 * instance is cached, so two get() calls yield two presenters and call every provider twice.
 */
package app.core.di;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.analytics.events.AnalyticsManager;
import app.auth.SettingsProvider;
import app.clientmain.ClientAppInteractor;
import app.data.repository.UserDataSync;
import app.driver.main.MainDriverInteractor;
import app.permission.NotificationPermissionManager;
import app.result.ResultBus;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.NotAllowStorage;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.github.terrakok.cicerone.Router;

import deeplink.EmailDeeplinkInteractor;

import feedback.vibration.SoundVibrator;

import ui.callbacks.ActionCallbacks;

/**
 * Factory for SplashPresenterImpl built from fifteen raw providers. The field names do not describe
 * what each provider yields; the casts in get() do. A provider passed in the wrong position fails
 * there with ClassCastException.
 */
public final class MainComponentFactory implements Factory {
    /**
     * dataStore supplies a UserProfileStore and appConfiguration an AppConfiguration; the other
     * thirteen are mapped in the comment inside get().
     */
    private final Provider dataStore;

    private final Provider appConfiguration;

    private final Provider accountProvider;

    private final Provider networkClient;

    private final Provider orderRepository;

    private final Provider locationProvider;

    private final Provider paymentProvider;

    private final Provider priceProvider;

    private final Provider pushService;

    private final Provider analyticsTracker;

    private final Provider logger;

    private final Provider httpClientProvider;

    private final Provider resourceProvider;

    private final Provider navigatorHolder;

    private final Provider featureFlags;

    /**
     * Stores the references without calling or null-checking them. A null provider only fails,
     * with NullPointerException, when get() reaches it, and the provider set stays fixed for the
     * life of the factory.
     */
    public MainComponentFactory(
            Provider dataStore,
            Provider appConfiguration,
            Provider accountProvider,
            Provider networkClient,
            Provider orderRepository,
            Provider locationProvider,
            Provider paymentProvider,
            Provider priceProvider,
            Provider pushService,
            Provider analyticsTracker,
            Provider logger,
            Provider httpClientProvider,
            Provider resourceProvider,
            Provider navigatorHolder,
            Provider featureFlags) {
        this.dataStore = dataStore;
        this.appConfiguration = appConfiguration;
        this.accountProvider = accountProvider;
        this.networkClient = networkClient;
        this.orderRepository = orderRepository;
        this.locationProvider = locationProvider;
        this.paymentProvider = paymentProvider;
        this.priceProvider = priceProvider;
        this.pushService = pushService;
        this.analyticsTracker = analyticsTracker;
        this.logger = logger;
        this.httpClientProvider = httpClientProvider;
        this.resourceProvider = resourceProvider;
        this.navigatorHolder = navigatorHolder;
        this.featureFlags = featureFlags;
    }

    /**
     * Static entry point equivalent to the constructor. It adds no checks and keeps the same
     * argument order, so swapping two arguments here is not caught until get() throws
     * ClassCastException.
     */
    public static MainComponentFactory create(
            Provider dataStore,
            Provider appConfiguration,
            Provider accountProvider,
            Provider networkClient,
            Provider orderRepository,
            Provider locationProvider,
            Provider paymentProvider,
            Provider priceProvider,
            Provider pushService,
            Provider analyticsTracker,
            Provider logger,
            Provider httpClientProvider,
            Provider resourceProvider,
            Provider navigatorHolder,
            Provider featureFlags) {
        return new MainComponentFactory(
                dataStore,
                appConfiguration,
                accountProvider,
                networkClient,
                orderRepository,
                locationProvider,
                paymentProvider,
                priceProvider,
                pushService, analyticsTracker, logger,
                httpClientProvider, resourceProvider, navigatorHolder, featureFlags);
    }


    /**
     * Builds a new SplashPresenterImpl on every call. The parameters are passed to its constructor
     * in the same order.
     */
    public static SplashPresenterImpl provideMainNavigator(
            UserProfileStore dataStore,
            AppConfiguration appConfiguration,
            SplashInteractor sessionManager,
            AnalyticsManager analyticsManager,
            NotAllowStorage notAllowStorage,
            EmailDeeplinkInteractor emailDeeplinkInteractor,
            NotificationPermissionManager notificationPermissionManager,
            ResultBus resultBus,
            UserDataSync userDataSync,
            ClientAppInteractor clientAppInteractor,
            MainDriverInteractor mainDriverInteractor,
            SettingsProvider settingsProvider,
            ActionCallbacks actionCallbacks,
            Router ciceroneHolder,
            SoundVibrator feedbackPlayer) {
        // Dependencies are not null-checked here; any null a provider returns is passed on to the
        // SplashPresenterImpl constructor as is.
        return new SplashPresenterImpl(
                dataStore,
                appConfiguration,
                sessionManager,
                analyticsManager,
                notAllowStorage,
                emailDeeplinkInteractor,
                notificationPermissionManager,
                resultBus,
                userDataSync,
                clientAppInteractor,
                mainDriverInteractor,
                settingsProvider,
                actionCallbacks,
                ciceroneHolder,
                feedbackPlayer);
    }

    /**
     * Arguments are evaluated left to right, so providers are called in field order from dataStore
     * to featureFlags. For example, if the fifth provider yields the wrong type, its cast throws
     * and the remaining ten are never called, while the first five, including the failing one,
     * already were.
     */
    @Override
    public SplashPresenterImpl get() {
        // Positional mapping: accountProvider yields SplashInteractor, networkClient
        // AnalyticsManager, orderRepository NotAllowStorage, locationProvider
        // EmailDeeplinkInteractor, paymentProvider NotificationPermissionManager, priceProvider
        // ResultBus, pushService UserDataSync, analyticsTracker ClientAppInteractor, logger
        // MainDriverInteractor, httpClientProvider SettingsProvider, resourceProvider
        // ActionCallbacks, navigatorHolder Router and featureFlags SoundVibrator.
        return provideMainNavigator(
                (UserProfileStore) dataStore.get(),
                (AppConfiguration) appConfiguration.get(),
                (SplashInteractor) accountProvider.get(),
                (AnalyticsManager) networkClient.get(),
                (NotAllowStorage) orderRepository.get(),
                (EmailDeeplinkInteractor) locationProvider.get(),
                (NotificationPermissionManager) paymentProvider.get(),
                (ResultBus) priceProvider.get(),
                (UserDataSync) pushService.get(),
                (ClientAppInteractor) analyticsTracker.get(),
                (MainDriverInteractor) logger.get(),
                (SettingsProvider) httpClientProvider.get(),
                (ActionCallbacks) resourceProvider.get(),
                (Router) navigatorHolder.get(),
                (SoundVibrator) featureFlags.get());
    }
}
