package app.di5;

import app.quanonia.store.HostStore;
import app.quanonia.store.NodeStore;
import app.routing.NodeSelector;
import app.util.DeviceInfo;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import ki.e_2;
import ki.h_2;

/**
 * Provider of NodeSelector. It depends on json, an HTTP client, the user profile, the node and
 * host stores, the app configuration and device info; all seven are read from their providers on
 * every get() call.
 */
public final class ProvideNodeManagerFactory implements e_2 {
    private final Li.a_2 jsonProvider;
    private final Li.a_2 httpClientProvider;
    private final Li.a_2 nodeStoreProvider;
    private final Li.a_2 hostStoreProvider;
    private final AppModule factory;
    private final Li.a_2 appConfigurationProvider;
    private final Li.a_2 deviceInfoProvider;
    private final Li.a_2 userProfileStoreProvider;

    /**
     * Parameter order differs from field order: json, client, user profile, node store, host
     * store, configuration, device info. Each Li.a_2 is matched only by position, so callers must
     * follow this list.
     */
    public ProvideNodeManagerFactory(AppModule appModule, Li.a_2 jsonProvider, Li.a_2 httpClientProvider, Li.a_2 userProfileStoreProvider, Li.a_2 nodeStoreProvider, Li.a_2 hostStoreProvider, Li.a_2 appConfigurationProvider, Li.a_2 deviceInfoProvider) {
        this.factory = appModule;
        this.jsonProvider = jsonProvider;
        this.httpClientProvider = httpClientProvider;
        this.userProfileStoreProvider = userProfileStoreProvider;
        this.nodeStoreProvider = nodeStoreProvider;
        this.hostStoreProvider = hostStoreProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static ProvideNodeManagerFactory create(AppModule appModule, Li.a_2 jsonProvider, Li.a_2 httpClientProvider, Li.a_2 userProfileStoreProvider, Li.a_2 nodeStoreProvider, Li.a_2 hostStoreProvider, Li.a_2 appConfigurationProvider, Li.a_2 deviceInfoProvider) {
        return new ProvideNodeManagerFactory(appModule, jsonProvider, httpClientProvider, userProfileStoreProvider, nodeStoreProvider, hostStoreProvider, appConfigurationProvider, deviceInfoProvider);
    }

    public static NodeSelector provide(AppModule appModule, xj.b_2 json, Aj.z_2 httpClient, UserProfileStore userProfileStore, NodeStore nodeStore, HostStore hostStore, AppConfiguration appConfiguration, DeviceInfo deviceInfo) {
        return (NodeSelector) h_2.e(appModule.provideNodeManager(json, httpClient, userProfileStore, nodeStore, hostStore, appConfiguration, deviceInfo));
    }

    @Override
    public NodeSelector get() {
        return provide(this.factory, (xj.b_2) this.jsonProvider.get(), (Aj.z_2) this.httpClientProvider.get(), (UserProfileStore) this.userProfileStoreProvider.get(), (NodeStore) this.nodeStoreProvider.get(), (HostStore) this.hostStoreProvider.get(), (AppConfiguration) this.appConfigurationProvider.get(), (DeviceInfo) this.deviceInfoProvider.get());
    }
}
