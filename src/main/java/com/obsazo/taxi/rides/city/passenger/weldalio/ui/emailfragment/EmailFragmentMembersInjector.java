/*
 * Stores the given EmailViewModel.Factory in the fragment's viewModelFactory field, replacing any
 * earlier value.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.ui.emailfragment;

public abstract class EmailFragmentMembersInjector implements dagger.MembersInjector {

    public static void injectPresenter(EmailFragment instance, EmailViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
