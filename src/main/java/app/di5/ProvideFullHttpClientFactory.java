/*
 * Builds the full okhttp3.OkHttpClient from nine interceptors, each pulled from its own
 * javax.inject.Provider when get() runs. get() casts every provider's value to its interceptor
 * type and passes all nine to the static provide, which forwards them to the module's
 * provideFullHttpClient and throws NullPointerException if that returns null. Besides the seven
 * interceptors that the user-data-free client also takes, this one adds ServerTimeInterceptor and
 * RequestParamsInterceptor.
 */
package app.di5;

import app.network.interceptor.AppDeviceHeaderInterceptor;
import app.network.interceptor.DelegatingInterceptor;
import app.network.interceptor.LocaleHeaderInterceptor;
import app.network.interceptor.NetworkErrorInterceptor;
import app.network.interceptor.RequestParamsInterceptor;
import app.network.interceptor.RetryInterceptor;
import app.network.interceptor.ServerErrorLoggingInterceptor;
import app.network.interceptor.ServerTimeInterceptor;
import app.network.interceptor.SignRequestInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFullHttpClientFactory implements Factory {
    /**
     * The fields are read only in get(). Their order here does not follow the constructor's
     * parameter sequence, which is the one that counts.
     */
    private final javax.inject.Provider serverTimeInterceptorProvider;
    private final javax.inject.Provider localeHeaderInterceptorProvider;
    private final javax.inject.Provider retryInterceptorProvider;
    /**
     * The module instance whose provideFullHttpClient builds the client.
     */
    private final AppModule factory;
    private final javax.inject.Provider appDeviceHeaderInterceptorProvider;
    private final javax.inject.Provider delegatingInterceptorProvider;
    private final javax.inject.Provider requestParamsInterceptorProvider;
    private final javax.inject.Provider networkErrorInterceptorProvider;
    /**
     * ComponentImpl fills this from its AppDependencies adapter, so the signing interceptor comes
     * from outside this graph.
     */
    private final javax.inject.Provider signRequestInterceptorProvider;
    private final javax.inject.Provider serverErrorLoggingInterceptorProvider;

    /**
     * Nine same-typed javax.inject.Provider parameters, matched only by position. create, provide and the module
     * call all use the same sequence, and ComponentImpl passes them in that order. Swapping two
     * would still compile but feed the wrong provider to get().
     */
    public ProvideFullHttpClientFactory(AppModule appModule, javax.inject.Provider serverTimeInterceptorProvider, javax.inject.Provider localeHeaderInterceptorProvider, javax.inject.Provider retryInterceptorProvider, javax.inject.Provider appDeviceHeaderInterceptorProvider, javax.inject.Provider delegatingInterceptorProvider, javax.inject.Provider requestParamsInterceptorProvider, javax.inject.Provider networkErrorInterceptorProvider, javax.inject.Provider signRequestInterceptorProvider, javax.inject.Provider serverErrorLoggingInterceptorProvider) {
        this.factory = appModule;
        this.serverTimeInterceptorProvider = serverTimeInterceptorProvider;
        this.localeHeaderInterceptorProvider = localeHeaderInterceptorProvider;
        this.retryInterceptorProvider = retryInterceptorProvider;
        this.appDeviceHeaderInterceptorProvider = appDeviceHeaderInterceptorProvider;
        this.delegatingInterceptorProvider = delegatingInterceptorProvider;
        this.requestParamsInterceptorProvider = requestParamsInterceptorProvider;
        this.networkErrorInterceptorProvider = networkErrorInterceptorProvider;
        this.signRequestInterceptorProvider = signRequestInterceptorProvider;
        this.serverErrorLoggingInterceptorProvider = serverErrorLoggingInterceptorProvider;
    }

    /**
     * Takes the same parameters as the constructor and passes them through unchanged;
     * ComponentImpl calls this rather than the constructor.
     */
    public static ProvideFullHttpClientFactory create(AppModule appModule, javax.inject.Provider serverTimeInterceptorProvider, javax.inject.Provider localeHeaderInterceptorProvider, javax.inject.Provider retryInterceptorProvider, javax.inject.Provider appDeviceHeaderInterceptorProvider, javax.inject.Provider delegatingInterceptorProvider, javax.inject.Provider requestParamsInterceptorProvider, javax.inject.Provider networkErrorInterceptorProvider, javax.inject.Provider signRequestInterceptorProvider, javax.inject.Provider serverErrorLoggingInterceptorProvider) {
        return new ProvideFullHttpClientFactory(appModule, serverTimeInterceptorProvider, localeHeaderInterceptorProvider, retryInterceptorProvider, appDeviceHeaderInterceptorProvider, delegatingInterceptorProvider, requestParamsInterceptorProvider, networkErrorInterceptorProvider, signRequestInterceptorProvider, serverErrorLoggingInterceptorProvider);
    }

    /**
     * Static, so the client can be built from ready instances without a factory. The module call
     * receives the arguments one for one in parameter order; how the interceptors are arranged
     * inside the client is up to the module. Because these parameters are typed, a swap here is a
     * compile error, unlike in the constructor.
     */
    public static okhttp3.OkHttpClient provide(AppModule appModule, ServerTimeInterceptor serverTimeInterceptor, LocaleHeaderInterceptor localeHeaderInterceptor, RetryInterceptor retryInterceptor, AppDeviceHeaderInterceptor appDeviceHeaderInterceptor, DelegatingInterceptor delegatingInterceptor, RequestParamsInterceptor requestParamsInterceptor, NetworkErrorInterceptor networkErrorInterceptor, SignRequestInterceptor signRequestInterceptor, ServerErrorLoggingInterceptor serverErrorLoggingInterceptor) {
        return Preconditions.checkNotNullFromProvides(appModule.provideFullHttpClient(serverTimeInterceptor, localeHeaderInterceptor, retryInterceptor, appDeviceHeaderInterceptor, delegatingInterceptor, requestParamsInterceptor, networkErrorInterceptor, signRequestInterceptor, serverErrorLoggingInterceptor));
    }

    /**
     * Each call asks all nine providers again and then calls the module, so ComponentImpl relies
     * on DoubleCheck to keep this to one client per component. A provider yielding the wrong type
     * fails here with ClassCastException, which is the only runtime sign of a mixed-up position.
     */
    @Override
    public okhttp3.OkHttpClient get() {
        return provide(this.factory, (ServerTimeInterceptor) this.serverTimeInterceptorProvider.get(), (LocaleHeaderInterceptor) this.localeHeaderInterceptorProvider.get(), (RetryInterceptor) this.retryInterceptorProvider.get(), (AppDeviceHeaderInterceptor) this.appDeviceHeaderInterceptorProvider.get(), (DelegatingInterceptor) this.delegatingInterceptorProvider.get(), (RequestParamsInterceptor) this.requestParamsInterceptorProvider.get(), (NetworkErrorInterceptor) this.networkErrorInterceptorProvider.get(), (SignRequestInterceptor) this.signRequestInterceptorProvider.get(), (ServerErrorLoggingInterceptor) this.serverErrorLoggingInterceptorProvider.get());
    }
}
