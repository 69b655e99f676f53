/*
 * Exposes a DefaultCurrencyFormatter as the CurrencyFormatter type through
 * UtilityModule.provideIdGenerator, and get() reads and casts the formatter from its provider on
 * every call. RideMapperFactory produces the DefaultCurrencyFormatter type taken here. A null
 * result from the module throws a NullPointerException.
 */
package app.di;

import app.util2.DefaultCurrencyFormatter;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import javax.inject.Provider;

public final class RideDataFactory implements dagger.internal.Factory {
    private final UtilityModule module;
    private final Provider provider;

    public RideDataFactory(UtilityModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RideDataFactory create(UtilityModule module, Provider provider) {
        return new RideDataFactory(module, provider);
    }

    public static CurrencyFormatter provideRideData(UtilityModule module, DefaultCurrencyFormatter defaultCurrencyFormatter) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideIdGenerator(defaultCurrencyFormatter));
    }

    @Override
    public CurrencyFormatter get() {
        // A provider that yields another type fails at this cast.
        return provideRideData(module, (DefaultCurrencyFormatter) provider.get());
    }
}
