/*
 * Exposes the intercity sector data held by the module for injection, obtained from getSector()
 * each time get() runs.
 */
package app.di.appintercity;

import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppInterCitySectorData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SectorDataProvider implements Factory<ClientAppInterCitySectorData> {
    private final ClientAppInterCityProvider module;

    public SectorDataProvider(ClientAppInterCityProvider clientAppInterCityProvider) {
        this.module = clientAppInterCityProvider;
    }

    public static SectorDataProvider create(ClientAppInterCityProvider clientAppInterCityProvider) {
        return new SectorDataProvider(clientAppInterCityProvider);
    }

    /**
     * Static resolution path usable without a factory instance. checkNotNullFromProvides turns a
     * null sector into a NullPointerException, so this path never hands out null.
     */
    public static ClientAppInterCitySectorData provideSectorData(ClientAppInterCityProvider clientAppInterCityProvider) {
        return Preconditions.checkNotNullFromProvides(clientAppInterCityProvider.getSector());
    }

    @Override
    public ClientAppInterCitySectorData get() {
        return provideSectorData(this.module);
    }
}
