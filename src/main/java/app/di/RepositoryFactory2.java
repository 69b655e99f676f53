/*
 * Assembles a UserProfileStore from five inputs (a MainApplication, a Gson, a SyncScheduler, a
 * Context and a VersionMigrationRunner) by passing them to
 * AppServicesModule.provideUserRepository. get() pulls each input from its own provider, casts it
 * and calls the static provideRepository, which callers that already hold the values can use
 * directly. LocationClientFactory produces the VersionMigrationRunner type, and RideMapperFactory
 * takes UserProfileStore as its input. A null result from the module throws a
 * NullPointerException.
 */
package app.di;

import android.content.Context;
import cache.VersionMigrationRunner;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.google.gson.Gson;
import meldezo.SyncScheduler;
import javax.inject.Provider;

public final class RepositoryFactory2 implements dagger.internal.Factory {
    private final AppServicesModule module;
    private final Provider applicationProvider;
    private final Provider gsonProvider;
    /**
     * get() casts this provider's value to SyncScheduler.
     */
    private final Provider serviceProvider;
    private final Provider contextProvider;
    /**
     * get() casts this provider's value to VersionMigrationRunner.
     */
    private final Provider dataProvider;

    /**
     * All providers share the type Provider, so swapped arguments compile but fail at the casts in
     * get(). Keep the order application, gson, service, context, data.
     */
    public RepositoryFactory2(AppServicesModule module, Provider application, Provider gson, Provider service, Provider context, Provider data) {
        this.module = module;
        this.applicationProvider = application;
        this.gsonProvider = gson;
        this.serviceProvider = service;
        this.contextProvider = context;
        this.dataProvider = data;
    }

    public static RepositoryFactory2 create(AppServicesModule module, Provider application, Provider gson, Provider service, Provider context, Provider data) {
        return new RepositoryFactory2(module, application, gson, service, context, data);
    }

    public static UserProfileStore provideRepository(AppServicesModule module,
                                                     MainApplication application,
                                                     Gson gson,
                                                     SyncScheduler syncScheduler,
                                                     Context context,
                                                     VersionMigrationRunner versionMigrationRunner
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideUserRepository(application, gson, syncScheduler, context, versionMigrationRunner));
    }

    @Override
    public UserProfileStore get() {
        // Providers are read once per call, in field order. The first one that yields the wrong
        // type stops the call with a ClassCastException before the module runs.
        return provideRepository(module,
                (MainApplication) applicationProvider.get(),
                (Gson) gsonProvider.get(),
                (SyncScheduler) serviceProvider.get(),
                (Context) contextProvider.get(),
                (VersionMigrationRunner) dataProvider.get()
        );
    }
}
