package app.di5;

import app.network.interceptor.ServerTimeInterceptor;
import app.timer.ServerTimeListener;
import ki.e_2;
import ki.h_2;

/**
 * Provider of ServerTimeInterceptor. It wraps the ServerTimeListener that ComponentImpl gets
 * through its SessionProvider, and only the full client takes this interceptor.
 */
public final class ProvideServerTimeInterceptorFactory implements e_2 {
    private final AppModule factory;
    private final Li.a_2 serverTimeListenerProvider;

    public ProvideServerTimeInterceptorFactory(AppModule appModule, Li.a_2 serverTimeListenerProvider) {
        this.factory = appModule;
        this.serverTimeListenerProvider = serverTimeListenerProvider;
    }

    public static ProvideServerTimeInterceptorFactory create(AppModule appModule, Li.a_2 serverTimeListenerProvider) {
        return new ProvideServerTimeInterceptorFactory(appModule, serverTimeListenerProvider);
    }

    public static ServerTimeInterceptor provide(AppModule appModule, ServerTimeListener serverTimeListener) {
        return (ServerTimeInterceptor) h_2.e(appModule.provideServerTimeInterceptor(serverTimeListener));
    }

    @Override
    public ServerTimeInterceptor get() {
        return provide(this.factory, (ServerTimeListener) this.serverTimeListenerProvider.get());
    }
}
