package feature.registration.di;

import Li.a_2;
import com.obsazo.taxi.rides.core.data.NotAllowStorage;
import java.util.Map;
import ki.e_2;
import ki.h_2;

/**
 * Resolves NotAllowStorage from the provider map. The map is fetched anew on each get() rather
 * than held.
 */
public final class MapBoundUserProvider implements e_2 {
    private final MapProviders mapProviders;
    private final a_2 mapProvider;

    public MapBoundUserProvider(MapProviders mapProviders, a_2 mapProvider) {
        this.mapProviders = mapProviders;
        this.mapProvider = mapProvider;
    }

    public static MapBoundUserProvider create(MapProviders mapProviders, a_2 mapProvider) {
        return new MapBoundUserProvider(mapProviders, mapProvider);
    }

    /**
     * The static form serves callers that already have the map in hand.
     */
    public static NotAllowStorage provideNotAllowStorage(MapProviders mapProviders, Map providerMap) {
        return h_2.e(mapProviders.provideNotAllowRepository(providerMap));
    }

    @Override
    public NotAllowStorage get() {
        return provideNotAllowStorage(mapProviders, (Map) mapProvider.get());
    }
}
