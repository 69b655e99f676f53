/*
 * Adapts a SetPriceDialogPresenter to the PriceLandmarkViewModel AssistedFactory interface.
 * provider wraps one adapter in an InstanceFactory, and create passes each SetPriceDialogParams to
 * the presenter's get method and returns the result.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog;

import app.pricing2.SetPriceDialogParams;
import pricing.SetPriceDialogPresenter;

import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.PriceLandmarkViewModel.AssistedFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SetPriceDialogPresenterFactory implements AssistedFactory {

    /**
     * Fixed at construction, and every view model this adapter returns comes from it.
     */
    private final SetPriceDialogPresenter repository;

    SetPriceDialogPresenterFactory(final SetPriceDialogPresenter setPricePresenter) {
        repository = setPricePresenter;
    }

    /**
     * Makes the adapter once, and the provider then hands back that instance for every lookup.
     */
    public static Provider provider(final SetPriceDialogPresenter setPricePresenter) {
        return InstanceFactory.create(new SetPriceDialogPresenterFactory(setPricePresenter));
    }

    @Override
    public PriceLandmarkViewModel create(final SetPriceDialogParams setPriceDialogParams) {
        return repository.get(setPriceDialogParams);
    }
}
