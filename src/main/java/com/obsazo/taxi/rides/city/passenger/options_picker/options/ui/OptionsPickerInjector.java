/*
 * Assigns the given view-model factory to an OptionsPickerFragment's viewModelProvider field, with
 * no null check and no other effect.
 */
package com.obsazo.taxi.rides.city.passenger.options_picker.options.ui;

import dagger.MembersInjector;

public abstract class OptionsPickerInjector implements MembersInjector<OptionsPickerFragment> {
    public static void injectPresenter(OptionsPickerFragment fragment, OptionsPickerViewModel.ViewModelFactory viewModelFactory) {
        fragment.viewModelProvider = viewModelFactory;
    }
}
