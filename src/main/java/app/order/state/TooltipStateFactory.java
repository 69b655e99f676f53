package app.order.state;

import driver.tracking.FormInteractor;
import features.FeatureToggler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's RideActionBinder (average price after a change); each get() builds a new one from the providers current at that call.
 */
public final class TooltipStateFactory implements Factory<RideActionBinder> {
    private final Provider<FormInteractor> interactorProvider;
    private final Provider<FeatureToggler> togglerProvider;

    public TooltipStateFactory(Provider<FormInteractor> interactorProvider, Provider<FeatureToggler> togglerProvider) {
        this.interactorProvider = interactorProvider;
        this.togglerProvider = togglerProvider;
    }

    public static TooltipStateFactory create(Provider<FormInteractor> interactorProvider, Provider<FeatureToggler> togglerProvider) {
        return new TooltipStateFactory(interactorProvider, togglerProvider);
    }

    @Override
    public RideActionBinder get() {
        return new RideActionBinder(interactorProvider.get(), togglerProvider.get());
    }
}
