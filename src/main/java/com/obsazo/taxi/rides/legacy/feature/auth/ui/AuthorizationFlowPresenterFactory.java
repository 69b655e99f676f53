/*
 * Adapts an AuthPresenterFactory to the AuthorizationViewModelFactory interface.
 * createFactoryProvider wraps one adapter in an InstanceFactory, and create passes each Bundle to
 * the wrapped factory's get method and returns that result.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui;

import android.os.Bundle;

import app.dialog.AuthPresenterFactory;

import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationViewModel.AuthorizationViewModelFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class AuthorizationFlowPresenterFactory implements AuthorizationViewModelFactory {

    /**
     * Fixed at construction, and every create call delegates to it.
     */
    private final AuthPresenterFactory repository;

    AuthorizationFlowPresenterFactory(final AuthPresenterFactory authPresenterFactory) {
        repository = authPresenterFactory;
    }

    /**
     * The returned provider gives back the single adapter built in this call each time it is
     * asked.
     */
    public static Provider createFactoryProvider(final AuthPresenterFactory authPresenterFactory) {
        return InstanceFactory.create(new AuthorizationFlowPresenterFactory(authPresenterFactory));
    }

    @Override
    public AuthorizationViewModel create(final Bundle bundle) {
        return repository.get(bundle);
    }
}
