/*
 * Supplies a Retrofit instance through Dagger by pulling a client, a converter factory and a
 * stream controller from raw providers and handing them to the module's
 * provideRetrofitWithConverter. The static provide() holds that call so it can run without a
 * factory instance, while get() reads and casts each provided value first.
 */
package app.di5;

import app.stream.StreamController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the background retrofit2.Retrofit, built on the HTTP client without user data; the
 * start API is created on it.
 */
public final class ProvideBackgroundRetrofitFactory implements Factory {
    private final AppModule factory;
    private final javax.inject.Provider httpClientProvider;
    private final javax.inject.Provider converterFactoryProvider;
    private final javax.inject.Provider streamControllerProvider;

    /**
     * Parameters come as client, converter factory, stream controller, the order of
     * provideRetrofitWithConverter.
     */
    public ProvideBackgroundRetrofitFactory(AppModule appModule, javax.inject.Provider httpClientProvider, javax.inject.Provider converterFactoryProvider, javax.inject.Provider streamControllerProvider) {
        this.factory = appModule;
        this.httpClientProvider = httpClientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.streamControllerProvider = streamControllerProvider;
    }

    public static ProvideBackgroundRetrofitFactory create(AppModule appModule, javax.inject.Provider httpClientProvider, javax.inject.Provider converterFactoryProvider, javax.inject.Provider streamControllerProvider) {
        return new ProvideBackgroundRetrofitFactory(appModule, httpClientProvider, converterFactoryProvider, streamControllerProvider);
    }

    /**
     * A null result from the module throws a NullPointerException here instead of reaching the API
     * that is created on this Retrofit.
     */
    public static retrofit2.Retrofit provide(AppModule appModule, okhttp3.OkHttpClient httpClient, retrofit2.Converter.Factory converterFactory, StreamController streamController) {
        return Preconditions.checkNotNullFromProvides(appModule.provideRetrofitWithConverter(httpClient, converterFactory, streamController));
    }

    @Override
    public retrofit2.Retrofit get() {
        // The providers are raw, so each value is cast; a provider of the wrong type throws a
        // ClassCastException at this point, when get() runs, not when the factory is constructed.
        return provide(this.factory, (okhttp3.OkHttpClient) this.httpClientProvider.get(), (retrofit2.Converter.Factory) this.converterFactoryProvider.get(), (StreamController) this.streamControllerProvider.get());
    }
}
