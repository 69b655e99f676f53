package app.di;

import android.content.Context;
import app.util.DeviceInfo;
import Li.a_2;

public final class PreferencesFactory implements ki.e_2 {
    private final AppModule2 module;
    private final a_2 provider;

    public PreferencesFactory(AppModule2 module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static PreferencesFactory create(AppModule2 module, a_2 provider) {
        return new PreferencesFactory(module, provider);
    }

    /**
     * Builds a DeviceInfo from a Context; the cast throws ClassCastException if the module returns
     * another type.
     */
    public static DeviceInfo providePreferences(AppModule2 module, Context context) {
        return (DeviceInfo) ki.h_2.e(module.provideDeviceInfo(context));
    }

    @Override
    public DeviceInfo get() {
        // The Context provider is resolved anew on each call.
        return providePreferences(module, (Context) provider.get());
    }
}
