/*
 * Builds a DeviceInfo from an android Context through AppModule2.provideDeviceInfo. On every call,
 * get() fetches and casts the Context from its provider and passes it to the static
 * providePreferences; a null result from the module throws a NullPointerException.
 */
package app.di;

import android.content.Context;
import app.util.DeviceInfo;
import javax.inject.Provider;

public final class PreferencesFactory implements dagger.internal.Factory {
    private final AppModule2 module;
    private final Provider provider;

    public PreferencesFactory(AppModule2 module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PreferencesFactory create(AppModule2 module, Provider provider) {
        return new PreferencesFactory(module, provider);
    }

    public static DeviceInfo providePreferences(AppModule2 module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDeviceInfo(context));
    }

    @Override
    public DeviceInfo get() {
        return providePreferences(module, (Context) provider.get());
    }
}
