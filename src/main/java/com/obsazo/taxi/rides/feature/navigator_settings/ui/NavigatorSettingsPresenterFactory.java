/*
 * Adapts a PresenterFactoryProvider to the NavigatorSettingsViewModel Factory interface. provider
 * builds one adapter and wraps it in an InstanceFactory, and create hands each
 * NavigatorSettingsParams straight to the provider's get method.
 */
package com.obsazo.taxi.rides.feature.navigator_settings.ui;

import app.navigator.presenter.PresenterFactoryProvider;

import navigation.model.NavigatorSettingsParams;

import com.obsazo.taxi.rides.feature.navigator_settings.ui.NavigatorSettingsViewModel.Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NavigatorSettingsPresenterFactory implements Factory {

    /**
     * Fixed at construction, and it is the only source of the view models returned by create.
     */
    private final PresenterFactoryProvider repository;

    NavigatorSettingsPresenterFactory(final PresenterFactoryProvider navigatorSettingsRepository) {
        repository = navigatorSettingsRepository;
    }

    /**
     * Each call builds a new adapter, but the returned provider keeps giving back the adapter
     * built by that call.
     */
    public static Provider provider(final PresenterFactoryProvider navigatorSettingsRepository) {
        return InstanceFactory.create(new NavigatorSettingsPresenterFactory(navigatorSettingsRepository));
    }

    @Override
    public NavigatorSettingsViewModel create(final NavigatorSettingsParams onboardingParams) {
        return repository.get(onboardingParams);
    }
}
