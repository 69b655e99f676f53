/*
 * Creates a VersionMigrationRunner from a Context through
 * AppServicesModule.provideAppPreferencesMigrator, and get() reads and casts the Context from its
 * provider on every call. RepositoryFactory2 takes a VersionMigrationRunner as its last input. A
 * null result from the module throws a NullPointerException.
 */
package app.di;

import android.content.Context;
import cache.VersionMigrationRunner;
import javax.inject.Provider;

public final class LocationClientFactory implements dagger.internal.Factory {
    private final AppServicesModule module;
    private final Provider provider;

    public LocationClientFactory(AppServicesModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static LocationClientFactory create(AppServicesModule module, Provider provider) {
        return new LocationClientFactory(module, provider);
    }

    public static VersionMigrationRunner provideLocationClient(AppServicesModule module, Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppPreferencesMigrator(context));
    }

    @Override
    public VersionMigrationRunner get() {
        return provideLocationClient(module, (Context) provider.get());
    }
}
