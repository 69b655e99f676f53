/*
 * Creates a new ClientOrderComponent on each get() from a UserProfileStore, a RequestExecutor and
 * a UtilityProxy, each fetched from its provider at call time. The static createDataObject lets
 * callers that already hold the three values build the component without a factory. create mirrors
 * the constructor.
 */
package app.di.ridesmisc;

import javax.inject.Provider;

import app.coroutines.RequestExecutor;
import orders.UtilityProxy;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import dagger.internal.Factory;

public final class CityDataFactory implements Factory<ClientOrderComponent> {
    private final Provider<UserProfileStore> profileStoreProvider;
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<UtilityProxy> utilityProxyProvider;

    public CityDataFactory(Provider<UserProfileStore> userProfileStoreProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<UtilityProxy> utilityProxyProvider) {
        this.profileStoreProvider = userProfileStoreProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.utilityProxyProvider = utilityProxyProvider;
    }

    public static CityDataFactory create(Provider<UserProfileStore> userProfileStoreProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<UtilityProxy> utilityProxyProvider) {
        return new CityDataFactory(userProfileStoreProvider, requestExecutorProvider, utilityProxyProvider);
    }

    public static ClientOrderComponent createDataObject(UserProfileStore userProfileStore, RequestExecutor requestExecutor, UtilityProxy utilityProxy) {
        return new ClientOrderComponent(userProfileStore, requestExecutor, utilityProxy);
    }

    @Override
    public ClientOrderComponent get() {
        // Providers are resolved in the order the component's constructor expects. The factory
        // keeps no instance itself, so sharing depends on how the three bindings are scoped.
        return createDataObject(this.profileStoreProvider.get(), this.requestExecutorProvider.get(), this.utilityProxyProvider.get());
    }
}
