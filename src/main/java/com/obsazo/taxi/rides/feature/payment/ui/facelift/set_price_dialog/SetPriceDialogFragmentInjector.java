/*
 * Fills two fields of a SetPriceDialogFragment, the view model factory and the analytics tracker.
 * Each field has its own static method.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog;

import analytics.PaymentAnalyticsTracker;

import com.obsazo.taxi.rides.feature.payment.ui.facelift.set_price_dialog.PriceLandmarkViewModel.AssistedFactory;

import dagger.MembersInjector;

public abstract class SetPriceDialogFragmentInjector implements MembersInjector<SetPriceDialogFragment> {

    /**
     * Stores the AssistedFactory in viewModelProvider. This is independent of injectCallback, so
     * the two may be called in either order.
     */
    public static void injectPresenter(final SetPriceDialogFragment setPriceDialogFragment, final AssistedFactory assistedfactory) {
        setPriceDialogFragment.viewModelProvider = assistedfactory;
    }

    /**
     * Stores the PaymentAnalyticsTracker in analyticsManager. Skipping this call leaves that field
     * unset.
     */
    public static void injectCallback(final SetPriceDialogFragment setPriceDialogFragment, final PaymentAnalyticsTracker manager) {
        setPriceDialogFragment.analyticsManager = manager;
    }
}
