package app.di5;

import app.network.interceptor.ServerErrorLoggingInterceptor;
import ki.e_2;
import ki.h_2;

/**
 * Provider of ServerErrorLoggingInterceptor. The module method it calls is
 * provideCrashlyticsKeyInterceptor, and the type returned is ServerErrorLoggingInterceptor.
 */
public final class ProvideCrashlyticsKeyInterceptorFactory implements e_2 {
    private final AppModule factory;

    public ProvideCrashlyticsKeyInterceptorFactory(AppModule appModule) {
        this.factory = appModule;
    }

    public static ProvideCrashlyticsKeyInterceptorFactory create(AppModule appModule) {
        return new ProvideCrashlyticsKeyInterceptorFactory(appModule);
    }

    public static ServerErrorLoggingInterceptor provide(AppModule appModule) {
        return (ServerErrorLoggingInterceptor) h_2.e(appModule.provideCrashlyticsKeyInterceptor());
    }

    @Override
    public ServerErrorLoggingInterceptor get() {
        return provide(this.factory);
    }
}
