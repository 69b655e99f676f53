/*
 * Adapts a ChooseAvatarSource to the ChooseAvatarViewModel Factory interface. provider wraps one
 * adapter in an InstanceFactory, and create forwards each AvatarSource to the source's get method
 * and returns the result.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs;

import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarViewModel.Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import avatarchoice.ChooseAvatarSource;

import avatar.AvatarSource;

public final class ChooseAvatarPresenterFactory implements Factory {

    /**
     * Set once in the constructor and used by every create call.
     */
    private final ChooseAvatarSource repository;

    ChooseAvatarPresenterFactory(final ChooseAvatarSource chooseAvatarRepository) {
        repository = chooseAvatarRepository;
    }

    /**
     * Builds the adapter once, so the provider yields that same object on each request.
     */
    public static Provider provider(final ChooseAvatarSource chooseAvatarRepository) {
        return InstanceFactory.create(new ChooseAvatarPresenterFactory(chooseAvatarRepository));
    }

    @Override
    public ChooseAvatarViewModel create(final AvatarSource avatarSource) {
        return repository.get(avatarSource);
    }
}
