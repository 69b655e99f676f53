package com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen;

import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionViewModel.AssistedFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import nopermission.ClientOrderComponent;

import app.permission3.NoPermissionScreenParams;

/**
 * Despite its name, the noPermissionFragment argument is a NoPermissionScreenParams, forwarded
 * unchanged.
 */
public final class NoPermissionPresenterFactory implements AssistedFactory {

    private final ClientOrderComponent repository;

    /**
     * Package-private; code outside this package goes through provider.
     */
    NoPermissionPresenterFactory(final ClientOrderComponent noPermissionRepository) {
        repository = noPermissionRepository;
    }

    /**
     * Every request on the provider returns this one wrapped factory.
     */
    public static Provider provider(final ClientOrderComponent noPermissionRepository) {
        return InstanceFactory.create(new NoPermissionPresenterFactory(noPermissionRepository));
    }

    @Override
    public NoPermissionViewModel create(final NoPermissionScreenParams noPermissionFragment) {
        return repository.get(noPermissionFragment);
    }
}
