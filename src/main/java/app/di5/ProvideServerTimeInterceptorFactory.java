/*
 * Builds the ServerTimeInterceptor around a ServerTimeListener through the module's
 * provideServerTimeInterceptor. The static provide throws NullPointerException on a null result.
 */
package app.di5;

import app.network.interceptor.ServerTimeInterceptor;
import app.timer.ServerTimeListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideServerTimeInterceptorFactory implements Factory {
    private final AppModule factory;
    private final javax.inject.Provider serverTimeListenerProvider;

    public ProvideServerTimeInterceptorFactory(AppModule appModule, javax.inject.Provider serverTimeListenerProvider) {
        this.factory = appModule;
        this.serverTimeListenerProvider = serverTimeListenerProvider;
    }

    public static ProvideServerTimeInterceptorFactory create(AppModule appModule, javax.inject.Provider serverTimeListenerProvider) {
        return new ProvideServerTimeInterceptorFactory(appModule, serverTimeListenerProvider);
    }

    public static ServerTimeInterceptor provide(AppModule appModule, ServerTimeListener serverTimeListener) {
        return Preconditions.checkNotNullFromProvides(appModule.provideServerTimeInterceptor(serverTimeListener));
    }

    /**
     * The listener comes from ComponentImpl's uncached adapter, so it is re-read from
     * AppDependencies on each call. The interceptor itself is cached there and used only by the
     * full client.
     */
    @Override
    public ServerTimeInterceptor get() {
        return provide(this.factory, (ServerTimeListener) this.serverTimeListenerProvider.get());
    }
}
