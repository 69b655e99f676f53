/*
 * Creates a new ClientAppInteractor on each get() from four providers: a UserSessionRepository, an
 * AppStructureManager, a GetMainClientScreenUseCase and a RequestExecutor, in that order. Its
 * inputs include the types that OrderFactory and ServiceConnectorFactory in this package produce.
 */
package app.clientmain;

import com.obsazo.taxi.rides.core.data.AppStructureManager;

import javax.inject.Provider;

import app.coroutines.RequestExecutor;

public final class RideCoordinatorFactory implements Provider {
    /**
     * By position, presenterProvider yields the UserSessionRepository, routerProvider the
     * AppStructureManager, fragmentProvider the use case and pricingProvider the RequestExecutor.
     */
    private final javax.inject.Provider presenterProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider fragmentProvider;
    private final javax.inject.Provider pricingProvider;

    public RideCoordinatorFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.presenterProvider = provider;
        this.routerProvider = provider2;
        this.fragmentProvider = provider3;
        this.pricingProvider = provider4;
    }

    public static RideCoordinatorFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new RideCoordinatorFactory(provider, provider2, provider3, provider4);
    }

    public static ClientAppInteractor newInstance(UserSessionRepository userSessionRepository, AppStructureManager appStructureManager, GetMainClientScreenUseCase getMainClientScreenUseCase, RequestExecutor requestExecutor) {
        return new ClientAppInteractor(userSessionRepository, appStructureManager, getMainClientScreenUseCase, requestExecutor);
    }

    @Override
    public ClientAppInteractor get() {
        // Each call resolves all four providers and returns a fresh interactor; a miswired
        // provider fails here with ClassCastException.
        return newInstance((UserSessionRepository) this.presenterProvider.get(), (AppStructureManager) this.routerProvider.get(), (GetMainClientScreenUseCase) this.fragmentProvider.get(), (RequestExecutor) this.pricingProvider.get());
    }
}
