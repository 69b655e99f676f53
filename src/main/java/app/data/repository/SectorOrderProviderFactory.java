package app.data.repository;

import api.NearCitiesApi;
import app.api.AppApi;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

/**
 * Builds a new AddOrderContract from three providers on every get(). This class keeps no instance.
 */
public final class SectorOrderProviderFactory implements ki.e_2 {
    private final Li.a_2 sectorProvider;
    private final Li.a_2 orderProvider;
    private final Li.a_2 repositoryProvider;

    public SectorOrderProviderFactory(Li.a_2 sectorProvider, Li.a_2 orderProvider, Li.a_2 repositoryProvider) {
        this.sectorProvider = sectorProvider;
        this.orderProvider = orderProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SectorOrderProviderFactory create(Li.a_2 sectorProvider, Li.a_2 orderProvider, Li.a_2 repositoryProvider) {
        return new SectorOrderProviderFactory(sectorProvider, orderProvider, repositoryProvider);
    }

    public static AddOrderContract createInstance(NearCitiesApi nearCitiesApi, AppApi appApi, UserProfileStore userRepository) {
        return new AddOrderContract(nearCitiesApi, appApi, userRepository);
    }

    @Override
    public AddOrderContract get() {
        // Provider order matters. The first must yield a NearCitiesApi, the second an AppApi and
        // the third a UserProfileStore, or the cast throws ClassCastException here.
        return createInstance((NearCitiesApi) sectorProvider.get(), (AppApi) orderProvider.get(), (UserProfileStore) repositoryProvider.get());
    }
}
