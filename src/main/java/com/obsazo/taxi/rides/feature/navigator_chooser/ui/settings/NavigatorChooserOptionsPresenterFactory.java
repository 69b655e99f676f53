/*
 * Adapts a ClientOrderComponent to the NavigatorChooserViewModelFactory interface. provider wraps
 * a single adapter in an InstanceFactory, and each create call forwards its flag to the
 * component's get method and returns that result.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings;

import navigator.ClientOrderComponent;

import com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings.NavigatorChooserViewModel.NavigatorChooserViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NavigatorChooserOptionsPresenterFactory implements NavigatorChooserViewModelFactory {

    /**
     * Set once in the constructor and never replaced, so every create call goes through this same
     * component.
     */
    private final ClientOrderComponent repository;

    NavigatorChooserOptionsPresenterFactory(final ClientOrderComponent navigatorChooserRepository) {
        repository = navigatorChooserRepository;
    }

    /**
     * The adapter is built here, once, so the returned provider hands back that same instance on
     * every get.
     */
    public static Provider provider(final ClientOrderComponent repository) {
        return InstanceFactory.create(new NavigatorChooserOptionsPresenterFactory(repository));
    }

    @Override
    public NavigatorChooserViewModel create(boolean isUserOnboarded) {
        return repository.get(isUserOnboarded);
    }
}
