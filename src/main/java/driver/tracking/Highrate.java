package driver.tracking;

import app.orderform.OrderFormRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for the order form's GeoPermissionInteractor; each get() builds a new one over the repository current at
 * that call (the component caches it).
 */
public final class Highrate implements Factory<GeoPermissionInteractor> {
    private final Provider<OrderFormRepository> repositoryProvider;

    public Highrate(Provider<OrderFormRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static Highrate create(Provider<OrderFormRepository> repositoryProvider) {
        return new Highrate(repositoryProvider);
    }

    @Override
    public GeoPermissionInteractor get() {
        return new GeoPermissionInteractor(repositoryProvider.get());
    }
}
