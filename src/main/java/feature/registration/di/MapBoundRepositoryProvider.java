package feature.registration.di;

import Li.a_2;
import java.util.Map;
import ki.e_2;
import ki.h_2;
import profile.ProfileRepository;

/**
 * Resolves ProfileRepository from the provider map. The map is fetched anew on each get() rather
 * than held.
 */
public final class MapBoundRepositoryProvider implements e_2 {
    private final MapProviders mapProviders;
    private final a_2 mapProvider;

    public MapBoundRepositoryProvider(MapProviders mapProviders, a_2 mapProvider) {
        this.mapProviders = mapProviders;
        this.mapProvider = mapProvider;
    }

    public static MapBoundRepositoryProvider create(MapProviders mapProviders, a_2 mapProvider) {
        return new MapBoundRepositoryProvider(mapProviders, mapProvider);
    }

    /**
     * The static form serves callers that already have the map in hand.
     */
    public static ProfileRepository provideProfileRepository(MapProviders mapProviders, Map providerMap) {
        return h_2.e(mapProviders.provideProfileInteractor(providerMap));
    }

    @Override
    public ProfileRepository get() {
        return provideProfileRepository(mapProviders, (Map) mapProvider.get());
    }
}
