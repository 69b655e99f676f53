package app.di;

import android.content.Context;
import cache.VersionMigrationRunner;
import Li.a_2;

public final class LocationClientFactory implements ki.e_2 {
    private final AppServicesModule module;
    private final a_2 provider;

    public LocationClientFactory(AppServicesModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LocationClientFactory create(AppServicesModule module, a_2 provider) {
        return new LocationClientFactory(module, provider);
    }

    /**
     * Returns the module's preferences migrator cast to VersionMigrationRunner; any other returned
     * type throws ClassCastException.
     */
    public static VersionMigrationRunner provideLocationClient(AppServicesModule module, Context context) {
        return (VersionMigrationRunner) ki.h_2.e(module.provideAppPreferencesMigrator(context));
    }

    @Override
    public VersionMigrationRunner get() {
        // The provider must supply a Context, or this cast fails.
        return provideLocationClient(module, (Context) provider.get());
    }
}
