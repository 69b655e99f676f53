/*
 * Supplies a ProfileRepository by handing the provider map to
 * MapProviders.provideProfileInteractor. The instance form keeps a map Provider and resolves it
 * again on each get(), so no repository is cached here. The static form serves callers that
 * already hold a map, as RegistrationComponent does.
 */
package feature.registration.di;

import javax.inject.Provider;
import java.util.Map;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import profile.ProfileRepository;

public final class MapBoundRepositoryProvider implements Factory {
    private final MapProviders mapProviders;
    private final Provider mapProvider;

    public MapBoundRepositoryProvider(MapProviders mapProviders, Provider mapProvider) {
        this.mapProviders = mapProviders;
        this.mapProvider = mapProvider;
    }

    public static MapBoundRepositoryProvider create(MapProviders mapProviders, Provider mapProvider) {
        return new MapBoundRepositoryProvider(mapProviders, mapProvider);
    }

    /**
     * Throws NullPointerException if provideProfileInteractor returns null.
     */
    public static ProfileRepository provideProfileRepository(MapProviders mapProviders, Map providerMap) {
        return Preconditions.checkNotNullFromProvides(mapProviders.provideProfileInteractor(providerMap));
    }

    @Override
    public ProfileRepository get() {
        return provideProfileRepository(mapProviders, (Map) mapProvider.get());
    }
}
