package feature.registration.di;

import Li.a_2;
import app.di.registration2.CitySearchRepository;
import java.util.Map;
import ki.e_2;
import ki.h_2;

/**
 * Resolves the city search repository from the provider map. The map is fetched anew on each get()
 * rather than held.
 */
public final class MapBoundSecurityProvider implements e_2 {
    private final MapProviders mapProviders;
    private final a_2 mapProvider;

    public MapBoundSecurityProvider(MapProviders mapProviders, a_2 mapProvider) {
        this.mapProviders = mapProviders;
        this.mapProvider = mapProvider;
    }

    public static MapBoundSecurityProvider create(MapProviders mapProviders, a_2 mapProvider) {
        return new MapBoundSecurityProvider(mapProviders, mapProvider);
    }

    /**
     * The static form serves callers that already have the map in hand.
     */
    public static CitySearchRepository provideCitySearchRepository(MapProviders mapProviders, Map providerMap) {
        return h_2.e(mapProviders.provideCityInteractor(providerMap));
    }

    @Override
    public CitySearchRepository get() {
        return provideCitySearchRepository(mapProviders, (Map) mapProvider.get());
    }
}
