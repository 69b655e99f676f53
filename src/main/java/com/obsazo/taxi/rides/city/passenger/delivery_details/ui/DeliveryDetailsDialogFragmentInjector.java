/*
 * Static field setters for DeliveryDetailsDialogFragment: one stores the FeatureToggler, the other
 * the view model factory, and each overwrites whatever the field held before.
 */
package com.obsazo.taxi.rides.city.passenger.delivery_details.ui;

import features.FeatureToggler;

public abstract class DeliveryDetailsDialogFragmentInjector implements dagger.MembersInjector {

    public static void injectPresenter(DeliveryDetailsDialogFragment instance, FeatureToggler featureToggler) {

        instance.featureToggler = featureToggler;
    }


    public static void injectFactory(DeliveryDetailsDialogFragment instance, DeliveryDetailsViewModel.Factory viewModelFactory) {

        instance.viewModelProvider = viewModelFactory;
    }
}
