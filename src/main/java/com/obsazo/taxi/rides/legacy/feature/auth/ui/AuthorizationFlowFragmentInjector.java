/*
 * Fills two fields of an AuthorizationFlowFragment: the view model factory, and a WebNavigator
 * kept as legacyAuthorizationRouter. Each has its own static method.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui;

import web.WebNavigator;

import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationViewModel.AuthorizationViewModelFactory;

import dagger.MembersInjector;

public abstract class AuthorizationFlowFragmentInjector implements MembersInjector<AuthorizationFlowFragment> {

    /**
     * Stores the factory in viewModelProvider with no checks. Its order relative to
     * injectDependency does not matter.
     */
    public static void injectPresenter(final AuthorizationFlowFragment authorizationFlowFragment, final AuthorizationViewModelFactory factory) {
        authorizationFlowFragment.viewModelProvider = factory;
    }

    /**
     * Assigns the WebNavigator to legacyAuthorizationRouter. If this call is skipped, the field is
     * left unset here.
     */
    public static void injectDependency(final AuthorizationFlowFragment authorizationFlowFragment, final WebNavigator webNavigator) {
        authorizationFlowFragment.legacyAuthorizationRouter = webNavigator;
    }
}
