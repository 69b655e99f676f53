/*
 * Gives a CityListDialog its CityPickerViewModelFactory by writing it straight into the dialog's
 * viewModelFactory field.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.city.facelift;

import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityPickerViewModel.CityPickerViewModelFactory;

import dagger.MembersInjector;

public abstract class CityListDialogInjector implements MembersInjector<CityListDialog> {

    /**
     * A plain assignment with no checks, so the dialog field must stay non-private in this
     * package.
     */
    public static void injectPresenter(final CityListDialog cityListDialogFragment, final CityPickerViewModelFactory assistedfactory) {
        cityListDialogFragment.viewModelFactory = assistedfactory;
    }
}
