/*
 * Builds the orders-screen presenter for dependency injection. Each call to get() pulls one value
 * from each of nineteen providers and passes them, together with the stored module, to the
 * module's providePresenter. The static create and providePresenter methods let component code
 * build the factory, or call the module directly, without going through an instance. Nothing is
 * cached here. Each get() returns whatever the module produces for that call, and every provider's
 * get() runs again each time.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders;

import app.analytics.events.AnalyticsManager;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.common.base.DrawerController;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import com.obsazo.taxi.rides.managers.ResourceFileProvider;
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender;
import com.google.gson.Gson;
import app.coroutines.CoroutineContextProvider;
import analytics.courier.CourierExecOrderAnalytics;
import app.ride.ui.RelativeDateFormatter;
import app.util2.DistanceFormatterImpl;
import features.FeatureToggler;
import app.geo.LocationController;
import app.prefs.PreferenceCleaner;

/**
 * Implementing Dagger's Factory makes this usable as a javax.inject.Provider of the presenter
 * contract, so the graph can call get() whenever a presenter is needed.
 */
public final class LorvoVioOrdersFactory implements dagger.internal.Factory<LorvoVioOrdersPresenterContract> {
    /**
     * Held directly rather than behind a provider, so the same module instance builds the
     * presenter on every get().
     */
    private final LorvoVioOrdersModule module;

    /**
     * The nineteen provider fields below are read only inside get(). They are read in their
     * declaration order, which is also the order of the arguments passed on to the module.
     */
    private final javax.inject.Provider<UserProfileStore> userProfileStoreProvider;

    private final javax.inject.Provider<AppConfiguration> configurationProvider;

    private final javax.inject.Provider<DriverAppCitySectorData> sectorDataProvider;

    private final javax.inject.Provider<MainApplication> applicationProvider;

    /**
     * LorvoVioRouterProvider in this package is a Factory of this same view type that reads the
     * view from the module.
     */
    private final javax.inject.Provider<LorvoVioOrdersView> viewProvider;

    private final javax.inject.Provider<LocationController> locationControllerProvider;

    private final javax.inject.Provider<AnalyticsManager> analyticsManagerProvider;

    private final javax.inject.Provider<LorvoVioTender> tenderProvider;

    /**
     * Supplies the LorvoVioOrdersInteractor that reaches the module as the feed argument.
     */
    private final javax.inject.Provider<LorvoVioOrdersInteractor> feedProvider;

    private final javax.inject.Provider<RelativeDateFormatter> dateFormatterProvider;

    private final javax.inject.Provider<ResourceFileProvider> resourceProvider;

    private final javax.inject.Provider<Gson> gsonProvider;

    private final javax.inject.Provider<LorvoVioOrdersLoader> loaderProvider;

    private final javax.inject.Provider<DistanceFormatterImpl> distanceFormatterProvider;

    private final javax.inject.Provider<CourierExecOrderAnalytics> courierAnalyticsProvider;

    private final javax.inject.Provider<CoroutineContextProvider> coroutineProvider;

    private final javax.inject.Provider<PreferenceCleaner> preferenceCleanerProvider;

    private final javax.inject.Provider<FeatureToggler> featureTogglerProvider;

    private final javax.inject.Provider<DrawerController> drawerControllerProvider;

    /**
     * Only stores its arguments, with no null checks and no provider calls. Building the factory
     * therefore constructs none of the dependencies; that happens only when get() runs.
     */
    public LorvoVioOrdersFactory(
            LorvoVioOrdersModule module,
            javax.inject.Provider<UserProfileStore> userProfileStoreProvider,
            javax.inject.Provider<AppConfiguration> configurationProvider,
            javax.inject.Provider<DriverAppCitySectorData> sectorDataProvider,
            javax.inject.Provider<MainApplication> applicationProvider,
            javax.inject.Provider<LorvoVioOrdersView> viewProvider,
            javax.inject.Provider<LocationController> locationControllerProvider,
            javax.inject.Provider<AnalyticsManager> analyticsManagerProvider,
            javax.inject.Provider<LorvoVioTender> tenderProvider,
            javax.inject.Provider<LorvoVioOrdersInteractor> feedProvider,
            javax.inject.Provider<RelativeDateFormatter> dateFormatterProvider,
            javax.inject.Provider<ResourceFileProvider> resourceProvider,
            javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<LorvoVioOrdersLoader> loaderProvider,
            javax.inject.Provider<DistanceFormatterImpl> distanceFormatterProvider,
            javax.inject.Provider<CourierExecOrderAnalytics> courierAnalyticsProvider,
            javax.inject.Provider<CoroutineContextProvider> coroutineProvider,
            javax.inject.Provider<PreferenceCleaner> preferenceCleanerProvider,
            javax.inject.Provider<FeatureToggler> featureTogglerProvider,
            javax.inject.Provider<DrawerController> drawerControllerProvider) {
        // A null module is accepted here and fails only later, when get() calls providePresenter
        // on it.
        this.module = module;
        this.userProfileStoreProvider = userProfileStoreProvider;
        this.configurationProvider = configurationProvider;
        this.sectorDataProvider = sectorDataProvider;
        this.applicationProvider = applicationProvider;
        this.viewProvider = viewProvider;
        this.locationControllerProvider = locationControllerProvider;
        this.analyticsManagerProvider = analyticsManagerProvider;
        this.tenderProvider = tenderProvider;
        this.feedProvider = feedProvider;
        this.dateFormatterProvider = dateFormatterProvider;
        this.resourceProvider = resourceProvider;
        this.gsonProvider = gsonProvider;
        this.loaderProvider = loaderProvider;
        this.distanceFormatterProvider = distanceFormatterProvider;
        this.courierAnalyticsProvider = courierAnalyticsProvider;
        this.coroutineProvider = coroutineProvider;
        this.preferenceCleanerProvider = preferenceCleanerProvider;
        this.featureTogglerProvider = featureTogglerProvider;
        this.drawerControllerProvider = drawerControllerProvider;
    }

    /**
     * Static entry point used instead of the constructor. It forwards its twenty arguments in the
     * same order, so this parameter list, the constructor's and the field assignments must stay
     * aligned. Two providers of different types cannot be swapped silently, but any reordering has
     * to be made in all three places.
     */
    public static LorvoVioOrdersFactory create(
            LorvoVioOrdersModule module,
            javax.inject.Provider<UserProfileStore> userProfileStoreProvider,
            javax.inject.Provider<AppConfiguration> configurationProvider,
            javax.inject.Provider<DriverAppCitySectorData> sectorDataProvider,
            javax.inject.Provider<MainApplication> applicationProvider,
            javax.inject.Provider<LorvoVioOrdersView> viewProvider,
            javax.inject.Provider<LocationController> locationControllerProvider,
            javax.inject.Provider<AnalyticsManager> analyticsManagerProvider,
            javax.inject.Provider<LorvoVioTender> tenderProvider,
            javax.inject.Provider<LorvoVioOrdersInteractor> feedProvider,
            javax.inject.Provider<RelativeDateFormatter> dateFormatterProvider,
            javax.inject.Provider<ResourceFileProvider> resourceProvider,
            javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<LorvoVioOrdersLoader> loaderProvider,
            javax.inject.Provider<DistanceFormatterImpl> distanceFormatterProvider,
            javax.inject.Provider<CourierExecOrderAnalytics> courierAnalyticsProvider,
            javax.inject.Provider<CoroutineContextProvider> coroutineProvider,
            javax.inject.Provider<PreferenceCleaner> preferenceCleanerProvider,
            javax.inject.Provider<FeatureToggler> featureTogglerProvider,
            javax.inject.Provider<DrawerController> drawerControllerProvider
    ) {
        // A new factory is made on every call. Two factories built from the same providers are
        // independent and share no state of their own.
        return new LorvoVioOrdersFactory(
                module,
                userProfileStoreProvider,
                configurationProvider,
                sectorDataProvider,
                applicationProvider,
                viewProvider,
                locationControllerProvider,
                analyticsManagerProvider,
                tenderProvider,
                feedProvider,
                dateFormatterProvider,
                resourceProvider,
                gsonProvider,
                loaderProvider,
                distanceFormatterProvider,
                courierAnalyticsProvider,
                coroutineProvider,
                preferenceCleanerProvider,
                featureTogglerProvider,
                drawerControllerProvider
        );
    }

    /**
     * Static so that callers already holding resolved dependencies can get a presenter without
     * creating a factory. checkNotNullFromProvides throws NullPointerException if the module
     * returns null, so a null presenter never reaches the caller of get() or of this method.
     */
    public static LorvoVioOrdersPresenterContract providePresenter(
            LorvoVioOrdersModule instance,
            UserProfileStore userProfileStore,
            AppConfiguration configuration,
            DriverAppCitySectorData sectorData,
            MainApplication application,
            LorvoVioOrdersView view,
            LocationController locationController,
            AnalyticsManager analyticsManager,
            LorvoVioTender tender,
            LorvoVioOrdersInteractor feed,
            RelativeDateFormatter dateFormatter,
            ResourceFileProvider resourceFileProvider,
            Gson gson,
            LorvoVioOrdersLoader loader,
            DistanceFormatterImpl distanceFormatter,
            CourierExecOrderAnalytics courierAnalytics,
            CoroutineContextProvider coroutineContextProvider,
            PreferenceCleaner preferenceCleaner,
            FeatureToggler featureToggler,
            DrawerController drawerController) {
        // The module's result goes through dagger.internal.Preconditions.e before it is returned. That call is the only
        // step between the module and the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenter(
                userProfileStore,
                configuration,
                sectorData,
                application,
                view,
                locationController,
                analyticsManager,
                tender,
                feed,
                dateFormatter,
                resourceFileProvider,
                gson,
                loader,
                distanceFormatter,
                courierAnalytics,
                coroutineContextProvider,
                preferenceCleaner,
                featureToggler,
                drawerController
        ));
    }

    /**
     * Resolves every provider on each call, one after another in field order, before the module is
     * invoked. If any provider throws, the module is never reached. Example: two calls to get()
     * cause two calls to each of the nineteen providers and two calls to the module's
     * providePresenter.
     */
    @Override
    public LorvoVioOrdersPresenterContract get() {
        // The module field is passed as the instance argument, and each provider's value fills the
        // parameter of matching type.
        return providePresenter(
                module,
                userProfileStoreProvider.get(),
                configurationProvider.get(),
                sectorDataProvider.get(),
                applicationProvider.get(),
                viewProvider.get(),
                locationControllerProvider.get(),
                analyticsManagerProvider.get(),
                tenderProvider.get(),
                feedProvider.get(),
                dateFormatterProvider.get(),
                resourceProvider.get(),
                gsonProvider.get(),
                loaderProvider.get(),
                distanceFormatterProvider.get(),
                courierAnalyticsProvider.get(),
                coroutineProvider.get(),
                preferenceCleanerProvider.get(),
                featureTogglerProvider.get(),
                drawerControllerProvider.get()
        );
    }
}
