/*
 * Stores three providers and reads them only when get() runs, in the order the interactor's
 * constructor takes them: order-type repository, app structure, resource provider.
 */
package driver.tracking;

import app.ride.api.ResourceProvider;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.OrderTypeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's OrderTypeInteractor; each get() builds a new one from the three providers current at
 * that call (the component caches it).
 */
public final class OrderTypeInteractorFactory implements Factory<OrderTypeInteractor> {
    /**
     * The three fields follow the OrderTypeInteractor constructor's parameter order, which get()
     * uses when it passes them on.
     */
    private final Provider<OrderTypeRepository> repositoryProvider;
    private final Provider<AppStructureManager> appStructureProvider;
    private final Provider<ResourceProvider> resourceProvider;

    /**
     * Only stores the providers; none is resolved here.
     */
    public OrderTypeInteractorFactory(Provider<OrderTypeRepository> repositoryProvider,
            Provider<AppStructureManager> appStructureProvider, Provider<ResourceProvider> resourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.appStructureProvider = appStructureProvider;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Static equivalent of the constructor with the same argument order; no provider is read here.
     */
    public static OrderTypeInteractorFactory create(Provider<OrderTypeRepository> repositoryProvider,
            Provider<AppStructureManager> appStructureProvider, Provider<ResourceProvider> resourceProvider) {
        return new OrderTypeInteractorFactory(repositoryProvider, appStructureProvider, resourceProvider);
    }

    /**
     * Each call resolves all three providers anew, and if any of them throws, no interactor is
     * built.
     */
    @Override
    public OrderTypeInteractor get() {
        return new OrderTypeInteractor(repositoryProvider.get(), appStructureProvider.get(), resourceProvider.get());
    }
}
