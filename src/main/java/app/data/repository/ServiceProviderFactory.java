/*
 * Dagger Factory for DeviceInfoRepository. get() takes a UserApi from sourceProvider and a
 * RequestExecutor from clientProvider, and createInstance passes them to the constructor, yielding
 * a new repository per call.
 */
package app.data.repository;

import app.api.UserApi;
import app.coroutines.RequestExecutor;

public final class ServiceProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider clientProvider;

    public ServiceProviderFactory(javax.inject.Provider sourceProvider, javax.inject.Provider clientProvider) {
        this.sourceProvider = sourceProvider;
        this.clientProvider = clientProvider;
    }

    public static ServiceProviderFactory create(javax.inject.Provider sourceProvider, javax.inject.Provider clientProvider) {
        return new ServiceProviderFactory(sourceProvider, clientProvider);
    }

    /**
     * There is no null check here, unlike the presenter-backed factories that use
     * checkNotNullFromProvides, so a null dependency goes straight to the constructor.
     */
    public static DeviceInfoRepository createInstance(UserApi userApi, RequestExecutor coroutines) {
        return new DeviceInfoRepository(userApi, coroutines);
    }

    @Override
    public DeviceInfoRepository get() {
        return createInstance((UserApi) sourceProvider.get(), (RequestExecutor) clientProvider.get());
    }
}
