/*
 * Builds RideActionsBuilder objects from three dependencies: a ResourceProvider, a
 * CurrencyFormatter and a FeatureToggler, each supplied by its own Provider. get() resolves all
 * three in that order and forwards them to provideInstance. No result is cached, so each call
 * returns a new builder.
 */
package app.order.mapping;

import features.FeatureToggler;
import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RideScreenFactory implements Factory<RideActionsBuilder> {
    private final Provider<ResourceProvider> firstProvider;
    private final Provider<CurrencyFormatter> secondProvider;
    private final Provider<FeatureToggler> thirdProvider;

    public RideScreenFactory(Provider<ResourceProvider> resourceProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<FeatureToggler> togglerProvider) {
        this.firstProvider = resourceProvider;
        this.secondProvider = currencyFormatterProvider;
        this.thirdProvider = togglerProvider;
    }

    public static RideScreenFactory create(Provider<ResourceProvider> resourceProvider, Provider<CurrencyFormatter> currencyFormatterProvider, Provider<FeatureToggler> togglerProvider) {
        return new RideScreenFactory(resourceProvider, currencyFormatterProvider, togglerProvider);
    }

    /**
     * The arguments are passed to the RideActionsBuilder constructor in the same order they
     * arrive, so they must stay aligned with the order that get() resolves the providers.
     */
    public static RideActionsBuilder provideInstance(ResourceProvider resourceProvider, CurrencyFormatter currencyFormatter, FeatureToggler toggler) {
        return new RideActionsBuilder(resourceProvider, currencyFormatter, toggler);
    }

    @Override
    public RideActionsBuilder get() {
        return RideScreenFactory.provideInstance(this.firstProvider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
