/*
 * Produces InfoPanelFactory objects from a resource provider and a device info provider. get
 * resolves both on each call and constructs a new InfoPanelFactory; newInstance builds one from
 * values already in hand.
 */
package app.factories.pair;

import javax.inject.Provider;

import app.ride.api.ResourceProvider;
import app.util.DeviceInfo;
import dagger.internal.Factory;

public final class PairProviderFactory implements Factory<InfoPanelFactory> {
    private final Provider<ResourceProvider> firstProvider;
    private final Provider<DeviceInfo> secondProvider;

    public PairProviderFactory(Provider<ResourceProvider> provider, Provider<DeviceInfo> provider2) {
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    public static PairProviderFactory create(Provider<ResourceProvider> provider, Provider<DeviceInfo> provider2) {
        return new PairProviderFactory(provider, provider2);
    }

    public static InfoPanelFactory newInstance(ResourceProvider resourceProvider, DeviceInfo deviceInfo) {
        return new InfoPanelFactory(resourceProvider, deviceInfo);
    }

    @Override // javax.inject.Provider
    public InfoPanelFactory get() {
        // Nothing is cached here; each get yields a distinct object.
        return newInstance(this.firstProvider.get(), this.secondProvider.get());
    }
}
