package app.di5;

import app.network.interceptor.DelegatingInterceptor;
import ki.e_2;
import ki.h_2;

/**
 * Provider of the basic HTTP client, which takes only the delegating interceptor. ComponentImpl
 * gives it to the node selector, keeping the selector off the clients that depend on the selector.
 */
public final class ProvideBasicHttpClientFactory implements e_2 {
    private final Li.a_2 delegatingInterceptorProvider;
    private final AppModule factory;

    public ProvideBasicHttpClientFactory(AppModule appModule, Li.a_2 delegatingInterceptorProvider) {
        this.factory = appModule;
        this.delegatingInterceptorProvider = delegatingInterceptorProvider;
    }

    public static ProvideBasicHttpClientFactory create(AppModule appModule, Li.a_2 delegatingInterceptorProvider) {
        return new ProvideBasicHttpClientFactory(appModule, delegatingInterceptorProvider);
    }

    public static Aj.z_2 provide(AppModule appModule, DelegatingInterceptor delegatingInterceptor) {
        return (Aj.z_2) h_2.e(appModule.provideBasicHttpClient(delegatingInterceptor));
    }

    @Override
    public Aj.z_2 get() {
        return provide(this.factory, (DelegatingInterceptor) this.delegatingInterceptorProvider.get());
    }
}
