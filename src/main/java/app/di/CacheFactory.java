package app.di;

import app.di6.AppComponent;
import app.stream.StreamController;
import Li.a_2;

public final class CacheFactory implements ki.e_2 {
    private final NetworkApiModule module;
    private final a_2 provider;

    public CacheFactory(NetworkApiModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheFactory create(NetworkApiModule module, a_2 provider) {
        return new CacheFactory(module, provider);
    }

    /**
     * Returns the module's connection API as a StreamController, built from an AppComponent;
     * another return type throws at the cast.
     */
    public static StreamController provideCache(NetworkApiModule module, AppComponent appComponent) {
        return (StreamController) ki.h_2.e(module.provideConnectionApi(appComponent));
    }

    @Override
    public StreamController get() {
        // Resolved on each call.
        return provideCache(module, (AppComponent) provider.get());
    }
}
