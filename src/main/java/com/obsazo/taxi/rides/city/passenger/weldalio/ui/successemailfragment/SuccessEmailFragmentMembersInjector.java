/*
 * Sets the fragment's viewModelFactory field to the given SuccessEmailViewModel.Factory,
 * overwriting any previous value.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio.ui.successemailfragment;

public abstract class SuccessEmailFragmentMembersInjector implements dagger.MembersInjector {

    public static void injectPresenter(SuccessEmailFragment instance, SuccessEmailViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
