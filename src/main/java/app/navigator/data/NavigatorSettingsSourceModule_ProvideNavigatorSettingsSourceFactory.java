/*
 * Dagger factory for IntegratedNavigatorSettings. It keeps providers of the preference cleaner,
 * the device info and the context. Each get() builds a new settings object from their current
 * values, so two calls give two separate instances.
 */
package app.navigator.data;

import android.content.Context;

import app.prefs.PreferenceCleaner;
import app.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import navigator.settings.IntegratedNavigatorSettings;

/**
 * Each get() builds new navigator settings over the stored preferences, the device info and the
 * context, taken from their providers.
 */
public final class NavigatorSettingsSourceModule_ProvideNavigatorSettingsSourceFactory implements Factory<IntegratedNavigatorSettings> {
    /**
     * These are dagger.internal.Provider, not javax.inject.Provider, so both the constructor and
     * create take that type.
     */
    private final Provider<PreferenceCleaner> dataStoreProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;
    private final Provider<Context> contextProvider;

    public NavigatorSettingsSourceModule_ProvideNavigatorSettingsSourceFactory(Provider<PreferenceCleaner> dataStoreProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<Context> contextProvider) {
        this.dataStoreProvider = dataStoreProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public IntegratedNavigatorSettings get() {
        // Arguments go in constructor order: preference store, device info, context.
        return new IntegratedNavigatorSettings(dataStoreProvider.get(), deviceInfoProvider.get(), contextProvider.get());
    }

    public static NavigatorSettingsSourceModule_ProvideNavigatorSettingsSourceFactory create(Provider<PreferenceCleaner> dataStoreProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<Context> contextProvider) {
        return new NavigatorSettingsSourceModule_ProvideNavigatorSettingsSourceFactory(dataStoreProvider, deviceInfoProvider, contextProvider);
    }
}
