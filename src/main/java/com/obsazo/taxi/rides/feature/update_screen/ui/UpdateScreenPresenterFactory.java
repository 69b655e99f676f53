/*
 * Adapts an UpdateScreenFactory to the UpdateScreenViewModel Factory interface. provider wraps one
 * adapter in an InstanceFactory, and create forwards each UpdateScreenParams to the wrapped
 * factory's get method.
 */
package com.obsazo.taxi.rides.feature.update_screen.ui;

import app.updatescreen.UpdateScreenFactory;

import app.update.UpdateScreenParams;

import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenViewModel.Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class UpdateScreenPresenterFactory implements Factory {

    /**
     * Set once by the constructor, and it is the only delegate for create.
     */
    private final UpdateScreenFactory repository;

    UpdateScreenPresenterFactory(final UpdateScreenFactory updateScreenPresenter) {
        repository = updateScreenPresenter;
    }

    /**
     * Builds the adapter once, so each get on the returned provider yields that same instance.
     */
    public static Provider provider(final UpdateScreenFactory updateScreenPresenter) {
        return InstanceFactory.create(new UpdateScreenPresenterFactory(updateScreenPresenter));
    }

    @Override
    public UpdateScreenViewModel create(final UpdateScreenParams updateScreenParams) {
        return repository.get(updateScreenParams);
    }
}
