/*
 * Builds the HostStore from the Android Context and the shared Json through the module's
 * provideRouterRepository. get() casts both provider values, and the static provide throws
 * NullPointerException on a null result.
 */
package app.di5;

import android.content.Context;

import app.quanonia.store.HostStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideRouterRepositoryFactory implements Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider jsonProvider;
    private final AppModule factory;

    /**
     * Context comes before Json; ComponentImpl passes the ContextProvider adapter and jsonProvider
     * in that order.
     */
    public ProvideRouterRepositoryFactory(AppModule appModule, javax.inject.Provider contextProvider, javax.inject.Provider jsonProvider) {
        this.factory = appModule;
        this.contextProvider = contextProvider;
        this.jsonProvider = jsonProvider;
    }

    public static ProvideRouterRepositoryFactory create(AppModule appModule, javax.inject.Provider contextProvider, javax.inject.Provider jsonProvider) {
        return new ProvideRouterRepositoryFactory(appModule, contextProvider, jsonProvider);
    }

    public static HostStore provide(AppModule appModule, Context context, kotlinx.serialization.json.Json json) {
        return Preconditions.checkNotNullFromProvides(appModule.provideRouterRepository(context, json));
    }

    @Override
    public HostStore get() {
        return provide(this.factory, (Context) this.contextProvider.get(), (kotlinx.serialization.json.Json) this.jsonProvider.get());
    }
}
