/*
 * Adapts a ProfileSettingsPresenter to the NotificationsPermissionViewModel factory interface.
 * provider wraps one instance of this adapter in an InstanceFactory. create then hands its source
 * string to the presenter's get method and returns whatever that call yields.
 */
package com.obsazo.taxi.rides.feature.notifications_permission;

import mvvm.base.ProfileSettingsPresenter;

import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionViewModel.ViewModelProviderFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NotificationsPermissionPresenterFactory implements ViewModelProviderFactory {

    /**
     * Stored once by the constructor, and every create call delegates to it.
     */
    private final ProfileSettingsPresenter repository;

    NotificationsPermissionPresenterFactory(final ProfileSettingsPresenter notificationsPermissionRepository) {
        repository = notificationsPermissionRepository;
    }

    /**
     * Wraps a single adapter, so all lookups through the returned provider share it and therefore
     * share the one presenter.
     */
    public static Provider provider(final ProfileSettingsPresenter notificationsPermissionRepository) {
        return InstanceFactory.create(new NotificationsPermissionPresenterFactory(notificationsPermissionRepository));
    }

    @Override
    public NotificationsPermissionViewModel create(final String source) {
        return repository.get(source);
    }
}
