package app.order.state;

import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.CurrencyFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's RideStateMapper (the set-price dialog's parameters); each get() builds a new mapper
 * from the two providers current at that call.
 */
public final class PriceFormatFactory implements Factory<RideStateMapper> {
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<CurrencyFormatter> currencyFormatterProvider;

    public PriceFormatFactory(Provider<ResourceProvider> resourceProvider, Provider<CurrencyFormatter> currencyFormatterProvider) {
        this.resourceProvider = resourceProvider;
        this.currencyFormatterProvider = currencyFormatterProvider;
    }

    public static PriceFormatFactory create(Provider<ResourceProvider> resourceProvider,
            Provider<CurrencyFormatter> currencyFormatterProvider) {
        return new PriceFormatFactory(resourceProvider, currencyFormatterProvider);
    }

    @Override
    public RideStateMapper get() {
        return new RideStateMapper(resourceProvider.get(), currencyFormatterProvider.get());
    }
}
