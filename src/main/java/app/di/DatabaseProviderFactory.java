package app.di;

import app.di6.AppComponent;
import ride.start.TrackIdProvider;
import Li.a_2;

public final class DatabaseProviderFactory implements ki.e_2 {
    private final NetworkApiModule module;
    private final a_2 provider;

    public DatabaseProviderFactory(NetworkApiModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DatabaseProviderFactory create(NetworkApiModule module, a_2 provider) {
        return new DatabaseProviderFactory(module, provider);
    }

    /**
     * Returns the module's API key provider cast to TrackIdProvider; a different return type
     * throws ClassCastException.
     */
    public static TrackIdProvider provideDatabase(NetworkApiModule module, AppComponent appComponent) {
        return (TrackIdProvider) ki.h_2.e(module.provideApiKeyProvider(appComponent));
    }

    @Override
    public TrackIdProvider get() {
        // The provider must yield an AppComponent and is fetched on each call.
        return provideDatabase(module, (AppComponent) provider.get());
    }
}
