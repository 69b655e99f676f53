/*
 * Gives a NoPermissionFragment its view model factory by assigning it to the fragment's
 * viewModelProvider field.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen;

import com.obsazo.taxi.rides.legacy.feature.registration.avatar.no_permission_screen.NoPermissionViewModel.Factory;

import dagger.MembersInjector;

public abstract class NoPermissionFragmentInjector implements MembersInjector<NoPermissionFragment> {

    /**
     * This is a direct write that replaces any earlier value, so the field must stay
     * package-visible.
     */
    public static void injectPresenter(final NoPermissionFragment noPermissionFragment, final Factory assistedfactory) {
        noPermissionFragment.viewModelProvider = assistedfactory;
    }
}
