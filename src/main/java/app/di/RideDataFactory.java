package app.di;

import app.util2.DefaultCurrencyFormatter;
import com.obsazo.taxi.rides.core.data.CurrencyFormatter;
import Li.a_2;

public final class RideDataFactory implements ki.e_2 {
    private final UtilityModule module;
    private final a_2 provider;

    public RideDataFactory(UtilityModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RideDataFactory create(UtilityModule module, a_2 provider) {
        return new RideDataFactory(module, provider);
    }

    /**
     * Exposes a DefaultCurrencyFormatter as CurrencyFormatter through provideIdGenerator; the cast
     * throws ClassCastException if another type is returned.
     */
    public static CurrencyFormatter provideRideData(UtilityModule module, DefaultCurrencyFormatter defaultCurrencyFormatter) {
        return (CurrencyFormatter) ki.h_2.e(module.provideIdGenerator(defaultCurrencyFormatter));
    }

    @Override
    public CurrencyFormatter get() {
        // The provider must yield the concrete DefaultCurrencyFormatter, the type
        // RideMapperFactory returns.
        return provideRideData(module, (DefaultCurrencyFormatter) provider.get());
    }
}
