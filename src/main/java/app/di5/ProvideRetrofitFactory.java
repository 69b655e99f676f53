/*
 * Builds a retrofit2.Retrofit from an okhttp3.OkHttpClient, a StreamController and a
 * retrofit2.Converter.Factory through the module's provideRetrofit. get() reads and casts the
 * three inputs, and the static provide passes them on, throwing NullPointerException if the module
 * returns null.
 */
package app.di5;

import app.stream.StreamController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of the retrofit2.Retrofit that ComponentImpl returns from getScope, built on the full HTTP client.
 */
public final class ProvideRetrofitFactory implements Factory {
    private final javax.inject.Provider httpClientProvider;
    private final javax.inject.Provider converterFactoryProvider;
    private final AppModule factory;
    private final javax.inject.Provider streamControllerProvider;

    /**
     * The parameter order is client, stream controller, converter factory, which differs from the
     * field order. The three raw providers are matched only by position, and ComponentImpl passes
     * them in this order.
     */
    public ProvideRetrofitFactory(AppModule appModule, javax.inject.Provider httpClientProvider, javax.inject.Provider streamControllerProvider, javax.inject.Provider converterFactoryProvider) {
        this.factory = appModule;
        this.httpClientProvider = httpClientProvider;
        this.streamControllerProvider = streamControllerProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    public static ProvideRetrofitFactory create(AppModule appModule, javax.inject.Provider httpClientProvider, javax.inject.Provider streamControllerProvider, javax.inject.Provider converterFactoryProvider) {
        return new ProvideRetrofitFactory(appModule, httpClientProvider, streamControllerProvider, converterFactoryProvider);
    }

    public static retrofit2.Retrofit provide(AppModule appModule, okhttp3.OkHttpClient httpClient, StreamController streamController, retrofit2.Converter.Factory converterFactory) {
        return Preconditions.checkNotNullFromProvides(appModule.provideRetrofit(httpClient, streamController, converterFactory));
    }

    /**
     * A swapped provider shows up only here, as a ClassCastException on one of the casts.
     */
    @Override
    public retrofit2.Retrofit get() {
        return provide(this.factory, (okhttp3.OkHttpClient) this.httpClientProvider.get(), (StreamController) this.streamControllerProvider.get(), (retrofit2.Converter.Factory) this.converterFactoryProvider.get());
    }
}
