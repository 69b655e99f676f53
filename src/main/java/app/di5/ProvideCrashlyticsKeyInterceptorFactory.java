/*
 * Supplies the ServerErrorLoggingInterceptor from the module's provideCrashlyticsKeyInterceptor,
 * which takes no arguments. The static provide throws NullPointerException on a null result.
 */
package app.di5;

import app.network.interceptor.ServerErrorLoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideCrashlyticsKeyInterceptorFactory implements Factory {
    private final AppModule factory;

    public ProvideCrashlyticsKeyInterceptorFactory(AppModule appModule) {
        this.factory = appModule;
    }

    public static ProvideCrashlyticsKeyInterceptorFactory create(AppModule appModule) {
        return new ProvideCrashlyticsKeyInterceptorFactory(appModule);
    }

    public static ServerErrorLoggingInterceptor provide(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideCrashlyticsKeyInterceptor());
    }

    /**
     * Runs the module method on every call; caching is left to the DoubleCheck wrapper in
     * ComponentImpl.
     */
    @Override
    public ServerErrorLoggingInterceptor get() {
        return provide(this.factory);
    }
}
