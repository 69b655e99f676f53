/*
 * Adapts a PaymentMethodDialogFactory to the PaymentMethodDialogViewModel Factory interface.
 * provider wraps a single adapter in an InstanceFactory. Each create call passes its PriceState to
 * the wrapped factory's get method and returns that result.
 */
package com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog;

import app.payment2.PriceState;
import app.payment2.PaymentMethodDialogFactory;

import com.obsazo.taxi.rides.feature.payment.ui.facelift.payment_method_dialog.PaymentMethodDialogViewModel.Factory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PaymentMethodDialogPresenterFactory implements Factory {

    /**
     * Set once by the constructor, and it is the only object create delegates to.
     */
    private final PaymentMethodDialogFactory repository;

    PaymentMethodDialogPresenterFactory(final PaymentMethodDialogFactory paymentMethodDialogPresenter) {
        repository = paymentMethodDialogPresenter;
    }

    /**
     * Builds the adapter once, so the returned provider gives back the same instance on every get.
     */
    public static Provider provider(final PaymentMethodDialogFactory paymentMethodDialogPresenter) {
        return InstanceFactory.create(new PaymentMethodDialogPresenterFactory(paymentMethodDialogPresenter));
    }

    @Override
    public PaymentMethodDialogViewModel create(final PriceState states) {
        return repository.get(states);
    }
}
