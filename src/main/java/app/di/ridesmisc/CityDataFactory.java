package app.di.ridesmisc;

import Li.a_2;

import app.coroutines.RequestExecutor;
import orders.UtilityProxy;

import com.obsazo.taxi.rides.core.data.UserProfileStore;

import ki.e_2;

/**
 * Builds a new ClientOrderComponent on every get(); no instance is kept here.
 */
public final class CityDataFactory implements e_2<ClientOrderComponent> {
    private final a_2<UserProfileStore> profileStoreProvider;
    private final a_2<RequestExecutor> requestExecutorProvider;
    private final a_2<UtilityProxy> utilityProxyProvider;

    public CityDataFactory(a_2<UserProfileStore> userProfileStoreProvider, a_2<RequestExecutor> requestExecutorProvider, a_2<UtilityProxy> utilityProxyProvider) {
        this.profileStoreProvider = userProfileStoreProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.utilityProxyProvider = utilityProxyProvider;
    }

    public static CityDataFactory create(a_2<UserProfileStore> userProfileStoreProvider, a_2<RequestExecutor> requestExecutorProvider, a_2<UtilityProxy> utilityProxyProvider) {
        return new CityDataFactory(userProfileStoreProvider, requestExecutorProvider, utilityProxyProvider);
    }

    /**
     * Argument order must match the ClientOrderComponent constructor: profile store, request
     * executor, then utility proxy.
     */
    public static ClientOrderComponent createDataObject(UserProfileStore userProfileStore, RequestExecutor requestExecutor, UtilityProxy utilityProxy) {
        return new ClientOrderComponent(userProfileStore, requestExecutor, utilityProxy);
    }

    @Override
    public ClientOrderComponent get() {
        // All three dependencies are fetched again on every call, so each component gets whatever
        // its providers return at that moment.
        return createDataObject(this.profileStoreProvider.get(), this.requestExecutorProvider.get(), this.utilityProxyProvider.get());
    }
}
