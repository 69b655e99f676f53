/*
 * Gives an UpdateScreenFragment its view model factory by assigning it to the fragment's
 * viewModelProvider field.
 */
package com.obsazo.taxi.rides.feature.update_screen.ui;

import com.obsazo.taxi.rides.feature.update_screen.ui.UpdateScreenViewModel.Factory;

import dagger.MembersInjector;

public abstract class UpdateScreenFragmentInjector implements MembersInjector<UpdateScreenFragment> {

    /**
     * This is a plain write with no validation, so the field must stay visible to this package.
     */
    public static void injectPresenter(final UpdateScreenFragment updateScreenFragment, final Factory factory) {
        updateScreenFragment.viewModelProvider = factory;
    }
}
