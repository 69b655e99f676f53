/*
 * Gives a ChooseAvatarBottomSheet its view model factory by writing it straight into the sheet's
 * viewModelProvider field.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs;

import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarViewModel.Factory;

import dagger.MembersInjector;

public abstract class ChooseAvatarBottomSheetInjector implements MembersInjector<ChooseAvatarBottomSheet> {

    /**
     * There is no null check, and the field must stay non-private within this package.
     */
    public static void injectPresenter(final ChooseAvatarBottomSheet chooseAvatarBottomSheet, final Factory factory) {
        chooseAvatarBottomSheet.viewModelProvider = factory;
    }
}
