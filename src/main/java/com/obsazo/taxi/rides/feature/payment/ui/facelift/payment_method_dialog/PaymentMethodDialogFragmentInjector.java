/*
 * Gives a PaymentMethodDialogFragment its view model factory by assigning it to the fragment's
 * viewModelFactory field.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog;

import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogViewModel.Factory;

import dagger.MembersInjector;

public abstract class PaymentMethodDialogFragmentInjector implements MembersInjector<PaymentMethodDialogFragment> {

    /**
     * A plain field write with no checks, so the field must stay non-private in this package.
     */
    public static void injectPresenter(final PaymentMethodDialogFragment paymentMethodDialogFragment, final Factory factory) {
        paymentMethodDialogFragment.viewModelFactory = factory;
    }
}
