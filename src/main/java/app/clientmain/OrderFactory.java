/*
 * Creates a new GetMainClientScreenUseCase on every get() from nine providers. The providers are
 * kept in constructor order and mapped by position onto the use case's constructor parameters, so
 * the order passed to create must match newInstance's parameter list. newInstance can also build
 * the use case from ready objects without any providers.
 */
package app.clientmain;

import app.deals.VersionChecker;

import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.NotAllowStorage;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.PermissionChecker;

import javax.inject.Provider;

import features.FeatureToggler;

import app.geo.LocationController;

public final class OrderFactory implements Provider {
    /**
     * Fields are matched to arguments by position: sessionProvider feeds AppStructureManager,
     * managerProvider PermissionChecker, configProvider AppConfiguration, styleProvider
     * LocationController, repositoryProvider UserProfileStore, applicationProvider
     * MainApplication, storageProvider NotAllowStorage, settingsProvider VersionChecker and
     * analyticsProvider FeatureToggler.
     */
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider managerProvider;
    private final javax.inject.Provider configProvider;
    private final javax.inject.Provider styleProvider;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider applicationProvider;
    private final javax.inject.Provider storageProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider analyticsProvider;

    public OrderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        this.sessionProvider = provider;
        this.managerProvider = provider2;
        this.configProvider = provider3;
        this.styleProvider = provider4;
        this.repositoryProvider = provider5;
        this.applicationProvider = provider6;
        this.storageProvider = provider7;
        this.settingsProvider = provider8;
        this.analyticsProvider = provider9;
    }

    /**
     * Takes providers in the same order as the constructor; because they are raw Provider types,
     * swapping two compiles and only fails with ClassCastException at get().
     */
    public static OrderFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9) {
        return new OrderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Passes its arguments unchanged to the constructor.
     */
    public static GetMainClientScreenUseCase newInstance(AppStructureManager appStructureManager, PermissionChecker permissionChecker, AppConfiguration appConfiguration, LocationController locationController, UserProfileStore userProfileStore, MainApplication mainApplication, NotAllowStorage notAllowStorage, VersionChecker versionChecker, FeatureToggler featureToggler) {
        return new GetMainClientScreenUseCase(appStructureManager, permissionChecker, appConfiguration, locationController, userProfileStore, mainApplication, notAllowStorage, versionChecker, featureToggler);
    }

    @Override
    public GetMainClientScreenUseCase get() {
        // Resolves all nine providers left to right on each call and casts each result; a provider
        // returning the wrong type throws ClassCastException here, before any use case is built.
        return newInstance((AppStructureManager) this.sessionProvider.get(), (PermissionChecker) this.managerProvider.get(), (AppConfiguration) this.configProvider.get(), (LocationController) this.styleProvider.get(), (UserProfileStore) this.repositoryProvider.get(), (MainApplication) this.applicationProvider.get(), (NotAllowStorage) this.storageProvider.get(), (VersionChecker) this.settingsProvider.get(), (FeatureToggler) this.analyticsProvider.get());
    }
}
