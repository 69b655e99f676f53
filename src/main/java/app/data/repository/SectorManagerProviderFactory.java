/*
 * Dagger Factory for ReviewRepository. get() resolves a ReviewApi from sectorProvider and a
 * RequestExecutor from clientProvider and passes them to createInstance, which constructs a new
 * repository each time.
 */
package app.data.repository;

import api.ReviewApi;
import app.coroutines.RequestExecutor;

public final class SectorManagerProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider sectorProvider;
    private final javax.inject.Provider clientProvider;

    public SectorManagerProviderFactory(javax.inject.Provider sectorProvider, javax.inject.Provider clientProvider) {
        this.sectorProvider = sectorProvider;
        this.clientProvider = clientProvider;
    }

    public static SectorManagerProviderFactory create(javax.inject.Provider sectorProvider, javax.inject.Provider clientProvider) {
        return new SectorManagerProviderFactory(sectorProvider, clientProvider);
    }

    /**
     * Works on resolved objects directly, so a caller holding a ReviewApi and a RequestExecutor
     * can build the repository without providers. No null check is applied.
     */
    public static ReviewRepository createInstance(ReviewApi reviewApi, RequestExecutor coroutines) {
        return new ReviewRepository(reviewApi, coroutines);
    }

    @Override
    public ReviewRepository get() {
        return createInstance((ReviewApi) sectorProvider.get(), (RequestExecutor) clientProvider.get());
    }
}
