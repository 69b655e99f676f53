/*
 * Gives a NavigatorChooserOptionsFragment its view model factory by assigning it straight into a
 * field of the fragment, with no checks.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings;

import com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings.NavigatorChooserViewModel.NavigatorChooserViewModelFactory;

import dagger.MembersInjector;

public abstract class NavigatorChooserOptionsFragmentInjector implements MembersInjector<NavigatorChooserOptionsFragment> {

    /**
     * This write only compiles while the fragment's field stays non-private in this package, and a
     * null factory is stored as it is.
     */
    public static void injectPresenter(final NavigatorChooserOptionsFragment navigatorChooserOptionsFragment, final NavigatorChooserViewModelFactory factory) {
        navigatorChooserOptionsFragment.viewModelProvider = factory;
    }
}
