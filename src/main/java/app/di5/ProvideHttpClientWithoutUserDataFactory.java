/*
 * Produces an okhttp3.OkHttpClient from seven interceptors read from raw javax.inject.Provider
 * fields at get() time. get() casts each value, and the static provide passes all seven in the
 * same sequence to the module's provideHttpClientWithoutUserData, throwing NullPointerException if
 * the module returns null. Nothing here sets how the interceptors are arranged inside the client;
 * that is left to the module.
 */
package app.di5;

import app.network.interceptor.AppDeviceHeaderInterceptor;
import app.network.interceptor.DelegatingInterceptor;
import app.network.interceptor.LocaleHeaderInterceptor;
import app.network.interceptor.NetworkErrorInterceptor;
import app.network.interceptor.RetryInterceptor;
import app.network.interceptor.ServerErrorLoggingInterceptor;
import app.network.interceptor.SignRequestInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the HTTP client without user data: the full client's interceptors minus server time
 * and request parameters. ComponentImpl builds the background retrofit2.Retrofit on this client, and StartApi
 * through that.
 */
public final class ProvideHttpClientWithoutUserDataFactory implements Factory {
    /**
     * The field order differs from the constructor's; only the constructor's parameter sequence
     * has to match callers.
     */
    private final javax.inject.Provider appDeviceHeaderInterceptorProvider;
    private final javax.inject.Provider retryInterceptorProvider;
    private final javax.inject.Provider delegatingInterceptorProvider;
    private final AppModule factory;
    private final javax.inject.Provider networkErrorInterceptorProvider;
    private final javax.inject.Provider signRequestInterceptorProvider;
    private final javax.inject.Provider serverErrorLoggingInterceptorProvider;
    private final javax.inject.Provider localeHeaderInterceptorProvider;

    /**
     * Seven same-typed javax.inject.Provider parameters, matched only by position: locale, device header, retry,
     * delegating, network error, sign request, error logging. create, provide and the module call
     * all keep the same order.
     */
    public ProvideHttpClientWithoutUserDataFactory(AppModule appModule, javax.inject.Provider localeHeaderInterceptorProvider, javax.inject.Provider appDeviceHeaderInterceptorProvider, javax.inject.Provider retryInterceptorProvider, javax.inject.Provider delegatingInterceptorProvider, javax.inject.Provider networkErrorInterceptorProvider, javax.inject.Provider signRequestInterceptorProvider, javax.inject.Provider serverErrorLoggingInterceptorProvider) {
        this.factory = appModule;
        this.localeHeaderInterceptorProvider = localeHeaderInterceptorProvider;
        this.appDeviceHeaderInterceptorProvider = appDeviceHeaderInterceptorProvider;
        this.retryInterceptorProvider = retryInterceptorProvider;
        this.delegatingInterceptorProvider = delegatingInterceptorProvider;
        this.networkErrorInterceptorProvider = networkErrorInterceptorProvider;
        this.signRequestInterceptorProvider = signRequestInterceptorProvider;
        this.serverErrorLoggingInterceptorProvider = serverErrorLoggingInterceptorProvider;
    }

    /**
     * Passes the seven providers through unchanged, in constructor order. ComponentImpl supplies
     * DataSourceProvider.getInstance() fourth, as the delegating interceptor.
     */
    public static ProvideHttpClientWithoutUserDataFactory create(AppModule appModule, javax.inject.Provider localeHeaderInterceptorProvider, javax.inject.Provider appDeviceHeaderInterceptorProvider, javax.inject.Provider retryInterceptorProvider, javax.inject.Provider delegatingInterceptorProvider, javax.inject.Provider networkErrorInterceptorProvider, javax.inject.Provider signRequestInterceptorProvider, javax.inject.Provider serverErrorLoggingInterceptorProvider) {
        return new ProvideHttpClientWithoutUserDataFactory(appModule, localeHeaderInterceptorProvider, appDeviceHeaderInterceptorProvider, retryInterceptorProvider, delegatingInterceptorProvider, networkErrorInterceptorProvider, signRequestInterceptorProvider, serverErrorLoggingInterceptorProvider);
    }

    /**
     * Usable without a factory instance when all seven interceptors are already at hand. Because
     * these parameters are typed, a mismatch with the module's parameters is a compile error,
     * unlike with the untyped provider list above.
     */
    public static okhttp3.OkHttpClient provide(AppModule appModule, LocaleHeaderInterceptor localeHeaderInterceptor, AppDeviceHeaderInterceptor appDeviceHeaderInterceptor, RetryInterceptor retryInterceptor, DelegatingInterceptor delegatingInterceptor, NetworkErrorInterceptor networkErrorInterceptor, SignRequestInterceptor signRequestInterceptor, ServerErrorLoggingInterceptor serverErrorLoggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(appModule.provideHttpClientWithoutUserData(localeHeaderInterceptor, appDeviceHeaderInterceptor, retryInterceptor, delegatingInterceptor, networkErrorInterceptor, signRequestInterceptor, serverErrorLoggingInterceptor));
    }

    /**
     * Every call reads all seven providers and calls the module again; ComponentImpl wraps this
     * factory in DoubleCheck, so there is one client per component. Since the retry interceptor's
     * provider leads to NodeSelector, the first call also builds NodeSelector and the basic
     * client.
     */
    @Override
    public okhttp3.OkHttpClient get() {
        return provide(this.factory, (LocaleHeaderInterceptor) this.localeHeaderInterceptorProvider.get(), (AppDeviceHeaderInterceptor) this.appDeviceHeaderInterceptorProvider.get(), (RetryInterceptor) this.retryInterceptorProvider.get(), (DelegatingInterceptor) this.delegatingInterceptorProvider.get(), (NetworkErrorInterceptor) this.networkErrorInterceptorProvider.get(), (SignRequestInterceptor) this.signRequestInterceptorProvider.get(), (ServerErrorLoggingInterceptor) this.serverErrorLoggingInterceptorProvider.get());
    }
}
