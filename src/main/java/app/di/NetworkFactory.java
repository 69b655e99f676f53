/*
 * Supplies an AppScope from AppModule2.provideApplicationScope, with no other inputs. get() and
 * the static provideNetwork share one path, and a null result from the module throws a
 * NullPointerException.
 */
package app.di;

import app.coroutines.AppScope;

public final class NetworkFactory implements dagger.internal.Factory {
    private final AppModule2 module;

    public NetworkFactory(AppModule2 module) {
        this.module = module;
    }

    public static NetworkFactory create(AppModule2 module) {
        return new NetworkFactory(module);
    }

    public static AppScope provideNetwork(AppModule2 module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApplicationScope());
    }

    @Override
    public AppScope get() {
        return provideNetwork(module);
    }
}
