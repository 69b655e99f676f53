/*
 * Gives a NavigatorSettingsFragment its view model factory by writing it into the fragment's
 * viewModelFactory field.
 */
package com.obsazo.taxi.rides.feature.navigator_settings.ui;

import com.obsazo.taxi.rides.feature.navigator_settings.ui.NavigatorSettingsViewModel.Factory;

import dagger.MembersInjector;

public abstract class NavigatorSettingsFragmentInjector implements MembersInjector<NavigatorSettingsFragment> {

    /**
     * This is a direct field write with no validation, so the field must stay reachable from this
     * package.
     */
    public static void injectPresenter(final NavigatorSettingsFragment navigatorSettingsFragment, final Factory factory) {
        navigatorSettingsFragment.viewModelFactory = factory;
    }
}
