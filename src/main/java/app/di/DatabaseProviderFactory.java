/*
 * Yields a TrackIdProvider from an AppComponent through NetworkApiModule.provideApiKeyProvider.
 * get() reads the AppComponent from its provider on every call and hands it to the static
 * provideDatabase, which a caller that already holds an AppComponent can use directly; a null
 * result throws a NullPointerException.
 */
package app.di;

import app.di6.AppComponent;
import ride.start.TrackIdProvider;
import javax.inject.Provider;

public final class DatabaseProviderFactory implements dagger.internal.Factory {
    private final NetworkApiModule module;
    private final Provider provider;

    public DatabaseProviderFactory(NetworkApiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DatabaseProviderFactory create(NetworkApiModule module, Provider provider) {
        return new DatabaseProviderFactory(module, provider);
    }

    public static TrackIdProvider provideDatabase(NetworkApiModule module, AppComponent appComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApiKeyProvider(appComponent));
    }

    @Override
    public TrackIdProvider get() {
        // A ClassCastException here means the provider does not yield an AppComponent.
        return provideDatabase(module, (AppComponent) provider.get());
    }
}
