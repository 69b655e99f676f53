/*
 * Builds an AdvertisingIdProvider for injection by handing a RequestExecutor to
 * AppModule2.provideNetworkExecutorApi. get() resolves the executor from the held provider and
 * delegates to the static provide method, which callers can also use directly when they already
 * have an executor.
 */
package app.di;

import app.util2.AdvertisingIdProvider;
import app.coroutines.RequestExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AdvertisingIdProviderFactory implements Factory<AdvertisingIdProvider> {
    private final AppModule2 module;

    private final Provider<RequestExecutor> provider;

    public AdvertisingIdProviderFactory(AppModule2 module, Provider<RequestExecutor> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AdvertisingIdProviderFactory create(AppModule2 module,
            Provider<RequestExecutor> provider) {
        return new AdvertisingIdProviderFactory(module, provider);
    }

    public static AdvertisingIdProvider provide(AppModule2 module, RequestExecutor requestExecutor) {
        // A null return from the module method raises NullPointerException here, so no null
        // reaches the consumer.
        return Preconditions.checkNotNullFromProvides(module.provideNetworkExecutorApi(requestExecutor));
    }

    @Override
    public AdvertisingIdProvider get() {
        return provide(module, provider.get());
    }
}
