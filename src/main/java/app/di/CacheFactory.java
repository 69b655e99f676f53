/*
 * Produces a StreamController from an AppComponent through NetworkApiModule.provideConnectionApi.
 * get() pulls the AppComponent from the provider on every call, while the static provideCache lets
 * a caller pass one in directly; a null result throws a NullPointerException.
 */
package app.di;

import app.di6.AppComponent;
import app.stream.StreamController;
import javax.inject.Provider;

public final class CacheFactory implements dagger.internal.Factory {
    private final NetworkApiModule module;
    private final Provider provider;

    public CacheFactory(NetworkApiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CacheFactory create(NetworkApiModule module, Provider provider) {
        return new CacheFactory(module, provider);
    }

    public static StreamController provideCache(NetworkApiModule module, AppComponent appComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideConnectionApi(appComponent));
    }

    @Override
    public StreamController get() {
        return provideCache(module, (AppComponent) provider.get());
    }
}
