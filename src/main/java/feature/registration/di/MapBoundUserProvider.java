/*
 * Supplies NotAllowStorage by passing the provider map to MapProviders.provideNotAllowRepository.
 * get() re-reads the map Provider on each call, so every call yields a fresh provision.
 * RegistrationComponent feeds this factory into the registration repository.
 */
package feature.registration.di;

import javax.inject.Provider;
import com.obsazo.taxi.rides.core.data.NotAllowStorage;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapBoundUserProvider implements Factory {
    private final MapProviders mapProviders;
    private final Provider mapProvider;

    public MapBoundUserProvider(MapProviders mapProviders, Provider mapProvider) {
        this.mapProviders = mapProviders;
        this.mapProvider = mapProvider;
    }

    public static MapBoundUserProvider create(MapProviders mapProviders, Provider mapProvider) {
        return new MapBoundUserProvider(mapProviders, mapProvider);
    }

    /**
     * Throws NullPointerException when provideNotAllowRepository returns null.
     */
    public static NotAllowStorage provideNotAllowStorage(MapProviders mapProviders, Map providerMap) {
        return Preconditions.checkNotNullFromProvides(mapProviders.provideNotAllowRepository(providerMap));
    }

    @Override
    public NotAllowStorage get() {
        return provideNotAllowStorage(mapProviders, (Map) mapProvider.get());
    }
}
