/*
 * Dagger Factory for ConfigRepository. get() takes an AppApi from orderProvider and a
 * RequestExecutor from clientProvider, then createInstance passes both to the constructor, so each
 * call makes a new repository.
 */
package app.data.repository;

import app.api.AppApi;
import app.coroutines.RequestExecutor;

public final class OrderServiceProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider orderProvider;
    private final javax.inject.Provider clientProvider;

    public OrderServiceProviderFactory(javax.inject.Provider orderProvider, javax.inject.Provider clientProvider) {
        this.orderProvider = orderProvider;
        this.clientProvider = clientProvider;
    }

    public static OrderServiceProviderFactory create(javax.inject.Provider orderProvider, javax.inject.Provider clientProvider) {
        return new OrderServiceProviderFactory(orderProvider, clientProvider);
    }

    public static ConfigRepository createInstance(AppApi appApi, RequestExecutor coroutines) {
        return new ConfigRepository(appApi, coroutines);
    }

    @Override
    public ConfigRepository get() {
        // Both raw providers are cast here, so a provider bound to the wrong type fails with a
        // ClassCastException at this point instead of at compile time.
        return createInstance((AppApi) orderProvider.get(), (RequestExecutor) clientProvider.get());
    }
}
