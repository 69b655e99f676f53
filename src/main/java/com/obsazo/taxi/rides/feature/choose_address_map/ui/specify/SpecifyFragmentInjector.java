package com.obsazo.taxi.rides.feature.choose_address_map.ui.specify;

import dagger.MembersInjector;

/**
 * Members injector of ChooseAddressOnMapSpecifyFragment: sets the view model factory.
 */
public abstract class SpecifyFragmentInjector implements MembersInjector<ChooseAddressOnMapSpecifyFragment> {
    public static void injectFactory(ChooseAddressOnMapSpecifyFragment instance, ChooseAddressOnMapSpecifyViewModel.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
