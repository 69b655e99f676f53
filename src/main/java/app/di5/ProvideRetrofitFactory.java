package app.di5;

import app.stream.StreamController;
import ki.e_2;
import ki.h_2;

/**
 * Provider of the mk.t_2 that ComponentImpl returns from getScope, built on the full HTTP client.
 */
public final class ProvideRetrofitFactory implements e_2 {
    private final Li.a_2 httpClientProvider;
    private final Li.a_2 converterFactoryProvider;
    private final AppModule factory;
    private final Li.a_2 streamControllerProvider;

    /**
     * Parameters come as client, stream controller, converter factory, not in field declaration
     * order. Callers must follow this list.
     */
    public ProvideRetrofitFactory(AppModule appModule, Li.a_2 httpClientProvider, Li.a_2 streamControllerProvider, Li.a_2 converterFactoryProvider) {
        this.factory = appModule;
        this.httpClientProvider = httpClientProvider;
        this.streamControllerProvider = streamControllerProvider;
        this.converterFactoryProvider = converterFactoryProvider;
    }

    public static ProvideRetrofitFactory create(AppModule appModule, Li.a_2 httpClientProvider, Li.a_2 streamControllerProvider, Li.a_2 converterFactoryProvider) {
        return new ProvideRetrofitFactory(appModule, httpClientProvider, streamControllerProvider, converterFactoryProvider);
    }

    public static mk.t_2 provide(AppModule appModule, Aj.z_2 httpClient, StreamController streamController, mk.f_2.a_2 converterFactory) {
        return (mk.t_2) h_2.e(appModule.provideRetrofit(httpClient, streamController, converterFactory));
    }

    @Override
    public mk.t_2 get() {
        // All three providers are read on each call.
        return provide(this.factory, (Aj.z_2) this.httpClientProvider.get(), (StreamController) this.streamControllerProvider.get(), (mk.f_2.a_2) this.converterFactoryProvider.get());
    }
}
