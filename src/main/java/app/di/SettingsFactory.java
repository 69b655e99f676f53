package app.di;

import android.content.Context;
import device.PackageChecker;
import Li.a_2;

public final class SettingsFactory implements ki.e_2 {
    private final UtilityModule module;
    private final a_2 provider;

    public SettingsFactory(UtilityModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsFactory create(UtilityModule module, a_2 provider) {
        return new SettingsFactory(module, provider);
    }

    /**
     * Builds a PackageChecker from a Context via provideStorageHelper; the cast throws
     * ClassCastException on any other return type.
     */
    public static PackageChecker provideSettings(UtilityModule module, Context context) {
        return (PackageChecker) ki.h_2.e(module.provideStorageHelper(context));
    }

    @Override
    public PackageChecker get() {
        // The Context provider is resolved on each call.
        return provideSettings(module, (Context) provider.get());
    }
}
