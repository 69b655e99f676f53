package app.order.state;

import driver.tracking.FormInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's PriceEstimateBinder (rush-hour check); each get() builds a new one from the providers current at that call.
 */
public final class DiscountStateFactory implements Factory<PriceEstimateBinder> {
    private final Provider<FormInteractor> interactorProvider;

    public DiscountStateFactory(Provider<FormInteractor> interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    public static DiscountStateFactory create(Provider<FormInteractor> interactorProvider) {
        return new DiscountStateFactory(interactorProvider);
    }

    @Override
    public PriceEstimateBinder get() {
        return new PriceEstimateBinder(interactorProvider.get());
    }
}
