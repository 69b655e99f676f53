/*
 * Builds a VersionChecker from device info and app configuration, pulling both from providers each
 * time get is called; create and the constructor only store the providers.
 */
package app.deals;

import app.util.DeviceInfo;

import com.obsazo.taxi.rides.core.data.AppConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationFactory implements Factory {
    private final Provider clientProvider;
    private final Provider configurationProvider;

    public ConfigurationFactory(Provider clientProvider,
            Provider configurationProvider) {
        this.clientProvider = clientProvider;
        this.configurationProvider = configurationProvider;
    }

    public static ConfigurationFactory create(Provider clientProvider,
            Provider configurationProvider) {
        return new ConfigurationFactory(clientProvider, configurationProvider);
    }

    public static VersionChecker newInstance(DeviceInfo deviceInfo,
            AppConfiguration appConfiguration) {
        return new VersionChecker(deviceInfo, appConfiguration);
    }

    @Override
    public VersionChecker get() {
        // No caching: each call asks both providers again and returns a new VersionChecker, and
        // the casts throw ClassCastException if a provider yields another type.
        return newInstance((DeviceInfo) this.clientProvider.get(), (AppConfiguration) this.configurationProvider.get());
    }
}
