/*
 * Dagger Factory for OrderRepository, combining a NearCitiesApi, an AppApi and a UserProfileStore.
 * get() fetches each from its provider in that order and casts it. createInstance then passes the
 * three to the constructor, so every call produces a new OrderRepository.
 */
package app.data.repository;

import api.NearCitiesApi;
import app.api.AppApi;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

public final class SectorOrderProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider sectorProvider;
    private final javax.inject.Provider orderProvider;
    private final javax.inject.Provider repositoryProvider;

    public SectorOrderProviderFactory(javax.inject.Provider sectorProvider, javax.inject.Provider orderProvider, javax.inject.Provider repositoryProvider) {
        this.sectorProvider = sectorProvider;
        this.orderProvider = orderProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SectorOrderProviderFactory create(javax.inject.Provider sectorProvider, javax.inject.Provider orderProvider, javax.inject.Provider repositoryProvider) {
        return new SectorOrderProviderFactory(sectorProvider, orderProvider, repositoryProvider);
    }

    public static OrderRepository createInstance(NearCitiesApi nearCitiesApi, AppApi appApi, UserProfileStore userRepository) {
        return new OrderRepository(nearCitiesApi, appApi, userRepository);
    }

    @Override
    public OrderRepository get() {
        // The provider names do not follow the types: sectorProvider yields the NearCitiesApi,
        // orderProvider the AppApi and repositoryProvider the UserProfileStore. Swapped bindings
        // would surface only as a ClassCastException here.
        return createInstance((NearCitiesApi) sectorProvider.get(), (AppApi) orderProvider.get(), (UserProfileStore) repositoryProvider.get());
    }
}
