/*
 * Produces a PackageChecker from an android Context through UtilityModule.provideStorageHelper.
 * The Context is read from the provider and cast on every get(), and a null result from the module
 * throws a NullPointerException.
 */
package app.di;

import android.content.Context;
import app.packages.PackageChecker;
import javax.inject.Provider;

public final class SettingsFactory implements dagger.internal.Factory {
    private final UtilityModule module;
    private final Provider provider;

    public SettingsFactory(UtilityModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SettingsFactory create(UtilityModule module, Provider provider) {
        return new SettingsFactory(module, provider);
    }

    public static PackageChecker provideSettings(UtilityModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStorageHelper(context));
    }

    @Override
    public PackageChecker get() {
        // The provider must yield a Context for this cast to pass.
        return provideSettings(module, (Context) provider.get());
    }
}
