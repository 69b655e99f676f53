/*
 * Builds the NodeSelector from seven inputs: Json, an okhttp3.OkHttpClient, the user profile, both
 * stores, the app configuration and device info. get() reads and casts each one from its
 * javax.inject.Provider. The static provide then forwards them to the module's provideNodeManager
 * and throws NullPointerException on a null result.
 */
package app.di5;

import app.quanonia.store.HostStore;
import app.quanonia.store.NodeStore;
import app.routing.NodeSelector;
import app.util.DeviceInfo;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideNodeManagerFactory implements Factory {
    private final javax.inject.Provider jsonProvider;
    /**
     * In ComponentImpl, this is the basic client's provider, not either client that carries the
     * retry interceptor, which itself needs a NodeSelector.
     */
    private final javax.inject.Provider httpClientProvider;
    private final javax.inject.Provider nodeStoreProvider;
    private final javax.inject.Provider hostStoreProvider;
    private final AppModule factory;
    private final javax.inject.Provider appConfigurationProvider;
    private final javax.inject.Provider deviceInfoProvider;
    private final javax.inject.Provider userProfileStoreProvider;

    /**
     * Parameter order differs from field order: json, client, user profile, node store, host
     * store, configuration, device info. Each javax.inject.Provider is matched only by position, so callers must
     * follow this list.
     */
    public ProvideNodeManagerFactory(AppModule appModule, javax.inject.Provider jsonProvider, javax.inject.Provider httpClientProvider, javax.inject.Provider userProfileStoreProvider, javax.inject.Provider nodeStoreProvider, javax.inject.Provider hostStoreProvider, javax.inject.Provider appConfigurationProvider, javax.inject.Provider deviceInfoProvider) {
        this.factory = appModule;
        this.jsonProvider = jsonProvider;
        this.httpClientProvider = httpClientProvider;
        this.userProfileStoreProvider = userProfileStoreProvider;
        this.nodeStoreProvider = nodeStoreProvider;
        this.hostStoreProvider = hostStoreProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Passes every provider through unchanged, in the constructor's parameter order.
     */
    public static ProvideNodeManagerFactory create(AppModule appModule, javax.inject.Provider jsonProvider, javax.inject.Provider httpClientProvider, javax.inject.Provider userProfileStoreProvider, javax.inject.Provider nodeStoreProvider, javax.inject.Provider hostStoreProvider, javax.inject.Provider appConfigurationProvider, javax.inject.Provider deviceInfoProvider) {
        return new ProvideNodeManagerFactory(appModule, jsonProvider, httpClientProvider, userProfileStoreProvider, nodeStoreProvider, hostStoreProvider, appConfigurationProvider, deviceInfoProvider);
    }

    /**
     * The module call keeps the parameter order exactly. Because these parameters are typed, a
     * swap here is a compile error, unlike in the constructor.
     */
    public static NodeSelector provide(AppModule appModule, kotlinx.serialization.json.Json json, okhttp3.OkHttpClient httpClient, UserProfileStore userProfileStore, NodeStore nodeStore, HostStore hostStore, AppConfiguration appConfiguration, DeviceInfo deviceInfo) {
        return Preconditions.checkNotNullFromProvides(appModule.provideNodeManager(json, httpClient, userProfileStore, nodeStore, hostStore, appConfiguration, deviceInfo));
    }

    /**
     * Each call pulls all seven dependencies, so in ComponentImpl the first call also triggers
     * construction of the stores and the basic client. DoubleCheck there keeps this to one run per
     * component.
     */
    @Override
    public NodeSelector get() {
        return provide(this.factory, (kotlinx.serialization.json.Json) this.jsonProvider.get(), (okhttp3.OkHttpClient) this.httpClientProvider.get(), (UserProfileStore) this.userProfileStoreProvider.get(), (NodeStore) this.nodeStoreProvider.get(), (HostStore) this.hostStoreProvider.get(), (AppConfiguration) this.appConfigurationProvider.get(), (DeviceInfo) this.deviceInfoProvider.get());
    }
}
