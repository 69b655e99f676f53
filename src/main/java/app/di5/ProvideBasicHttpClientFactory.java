/*
 * Builds an okhttp3.OkHttpClient from a single DelegatingInterceptor through the module's
 * provideBasicHttpClient. get() reads the interceptor from its provider and hands it to the static
 * provide, which rejects a null client with NullPointerException.
 */
package app.di5;

import app.network.interceptor.DelegatingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideBasicHttpClientFactory implements Factory {
    private final javax.inject.Provider delegatingInterceptorProvider;
    private final AppModule factory;

    public ProvideBasicHttpClientFactory(AppModule appModule, javax.inject.Provider delegatingInterceptorProvider) {
        this.factory = appModule;
        this.delegatingInterceptorProvider = delegatingInterceptorProvider;
    }

    public static ProvideBasicHttpClientFactory create(AppModule appModule, javax.inject.Provider delegatingInterceptorProvider) {
        return new ProvideBasicHttpClientFactory(appModule, delegatingInterceptorProvider);
    }

    public static okhttp3.OkHttpClient provide(AppModule appModule, DelegatingInterceptor delegatingInterceptor) {
        return Preconditions.checkNotNullFromProvides(appModule.provideBasicHttpClient(delegatingInterceptor));
    }

    /**
     * In ComponentImpl, the provider is DataSourceProvider.getInstance(), and the resulting client
     * is the one NodeSelector receives.
     */
    @Override
    public okhttp3.OkHttpClient get() {
        return provide(this.factory, (DelegatingInterceptor) this.delegatingInterceptorProvider.get());
    }
}
