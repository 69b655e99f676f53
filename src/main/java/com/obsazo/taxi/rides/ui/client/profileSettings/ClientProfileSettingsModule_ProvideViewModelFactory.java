/*
 * Builds the ProfileSettingsContract.Presenter binding from a ProfileSettingsModule plus seven
 * dependencies: a View2, a ResourceFileProvider, a UserProfileStore, a ProfileEditRepository, an
 * AppConfiguration, a Gson and a FeatureToggler. The constructor only stores the providers; get()
 * resolves all seven and passes them to provideViewModel, which forwards them to
 * module.providePresenter and rejects a null presenter.
 */
package com.obsazo.taxi.rides.ui.client.profileSettings;

import app.profile.ProfileEditRepository;

import features.FeatureToggler;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.managers.ResourceFileProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientProfileSettingsModule_ProvideViewModelFactory implements Factory<ProfileSettingsContract.Presenter> {
    private final ProfileSettingsModule module;

    /**
     * Yields the View2 passed as providePresenter's first dependency; in this package
     * ClientProfileSettingsModule_ProvideHelperFactory is a factory of that type, built on
     * ProfileSettingsModule.getView().
     */
    private final Provider<ProfileSettingsContract.View2> helperProvider;

    /**
     * Named for a session manager but yields a ResourceFileProvider.
     */
    private final Provider<ResourceFileProvider> sessionManagerProvider;

    private final Provider<UserProfileStore> storageProvider;

    private final Provider<ProfileEditRepository> serviceProvider;

    private final Provider<AppConfiguration> configurationProvider;

    private final Provider<Gson> gsonProvider;

    /**
     * Named for analytics but yields a FeatureToggler.
     */
    private final Provider<FeatureToggler> analyticsProvider;

    public ClientProfileSettingsModule_ProvideViewModelFactory(ProfileSettingsModule module,
                                                               Provider<ProfileSettingsContract.View2> helperProvider, Provider<ResourceFileProvider> sessionManagerProvider, Provider<UserProfileStore> storageProvider, Provider<ProfileEditRepository> serviceProvider, Provider<AppConfiguration> configurationProvider, Provider<Gson> gsonProvider, Provider<FeatureToggler> analyticsProvider) {
        this.module = module;
        this.helperProvider = helperProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.storageProvider = storageProvider;
        this.serviceProvider = serviceProvider;
        this.configurationProvider = configurationProvider;
        this.gsonProvider = gsonProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ClientProfileSettingsModule_ProvideViewModelFactory create(ProfileSettingsModule module, Provider<ProfileSettingsContract.View2> helperProvider, Provider<ResourceFileProvider> sessionManagerProvider, Provider<UserProfileStore> storageProvider, Provider<ProfileEditRepository> serviceProvider, Provider<AppConfiguration> configurationProvider, Provider<Gson> gsonProvider, Provider<FeatureToggler> analyticsProvider) {
        return new ClientProfileSettingsModule_ProvideViewModelFactory(module, helperProvider, sessionManagerProvider, storageProvider, serviceProvider, configurationProvider, gsonProvider, analyticsProvider);
    }

    public static ProfileSettingsContract.Presenter provideViewModel(ProfileSettingsModule module, ProfileSettingsContract.View2 helper, ResourceFileProvider sessionManager, UserProfileStore storage, ProfileEditRepository service, AppConfiguration configuration, Gson gson, FeatureToggler analytics) {
        // Arguments pass positionally, so this order has to match providePresenter's parameter
        // list; a null presenter triggers a NullPointerException from checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.providePresenter(helper, sessionManager, storage, service, configuration, gson, analytics));
    }

    @Override
    public ProfileSettingsContract.Presenter get() {
        // All seven providers are queried on every call, left to right from helper to analytics,
        // and providePresenter runs again each time; a provider that throws stops the chain before
        // the presenter is built.
        return provideViewModel(module, helperProvider.get(), sessionManagerProvider.get(), storageProvider.get(), serviceProvider.get(), configurationProvider.get(), gsonProvider.get(), analyticsProvider.get());
    }
}
