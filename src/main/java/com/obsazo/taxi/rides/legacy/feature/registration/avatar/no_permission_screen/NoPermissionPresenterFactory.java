/*
 * Adapts a NoPermissionSource to the NoPermissionViewModel Factory interface. provider wraps one
 * adapter in an InstanceFactory, and create hands each NoPermissionScreenParams to the source's
 * get method and returns the result.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen;

import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionViewModel.Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import permission.NoPermissionSource;

import app.permission3.NoPermissionScreenParams;

public final class NoPermissionPresenterFactory implements Factory {

    /**
     * Assigned once by the constructor, and it is the only delegate for create.
     */
    private final NoPermissionSource repository;

    NoPermissionPresenterFactory(final NoPermissionSource noPermissionRepository) {
        repository = noPermissionRepository;
    }

    /**
     * The adapter is built here, and the returned provider gives back that same instance each
     * time.
     */
    public static Provider provider(final NoPermissionSource noPermissionRepository) {
        return InstanceFactory.create(new NoPermissionPresenterFactory(noPermissionRepository));
    }

    @Override
    public NoPermissionViewModel create(final NoPermissionScreenParams screenParams) {
        return repository.get(screenParams);
    }
}
