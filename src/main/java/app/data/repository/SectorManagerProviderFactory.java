package app.data.repository;

import api.ReviewApi;
import app.coroutines.RequestExecutor;

/**
 * Produces a new RideInteractor on each get() from a ReviewApi and a RequestExecutor.
 */
public final class SectorManagerProviderFactory implements ki.e_2 {
    private final Li.a_2 sectorProvider;
    private final Li.a_2 clientProvider;

    public SectorManagerProviderFactory(Li.a_2 sectorProvider, Li.a_2 clientProvider) {
        this.sectorProvider = sectorProvider;
        this.clientProvider = clientProvider;
    }

    public static SectorManagerProviderFactory create(Li.a_2 sectorProvider, Li.a_2 clientProvider) {
        return new SectorManagerProviderFactory(sectorProvider, clientProvider);
    }

    public static RideInteractor createInstance(ReviewApi reviewApi, RequestExecutor coroutines) {
        return new RideInteractor(reviewApi, coroutines);
    }

    @Override
    public RideInteractor get() {
        // sectorProvider must yield a ReviewApi despite its name. A wrong type shows up as
        // ClassCastException here.
        return createInstance((ReviewApi) sectorProvider.get(), (RequestExecutor) clientProvider.get());
    }
}
