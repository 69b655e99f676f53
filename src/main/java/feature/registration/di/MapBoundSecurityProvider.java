/*
 * Supplies the CitySearchRepository by giving the provider map to
 * MapProviders.provideCityInteractor. get() resolves the map Provider anew on every call and
 * caches nothing. RegistrationComponent builds the instance form as cityInteractorProvider for the
 * city list graph.
 */
package feature.registration.di;

import javax.inject.Provider;
import app.di.registration2.CitySearchRepository;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapBoundSecurityProvider implements Factory {
    private final MapProviders mapProviders;
    private final Provider mapProvider;

    public MapBoundSecurityProvider(MapProviders mapProviders, Provider mapProvider) {
        this.mapProviders = mapProviders;
        this.mapProvider = mapProvider;
    }

    public static MapBoundSecurityProvider create(MapProviders mapProviders, Provider mapProvider) {
        return new MapBoundSecurityProvider(mapProviders, mapProvider);
    }

    /**
     * A null result from provideCityInteractor raises NullPointerException here.
     */
    public static CitySearchRepository provideCitySearchRepository(MapProviders mapProviders, Map providerMap) {
        return Preconditions.checkNotNullFromProvides(mapProviders.provideCityInteractor(providerMap));
    }

    @Override
    public CitySearchRepository get() {
        return provideCitySearchRepository(mapProviders, (Map) mapProvider.get());
    }
}
