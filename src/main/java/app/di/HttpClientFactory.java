package app.di;

import Li.a_2;
import app.di6.AppComponent;
import mk.t_2;

/**
 * Each get() resolves the provider and calls the module again; this class keeps no result.
 */
public final class HttpClientFactory implements ki.e_2 {
    private final NetworkApiModule module;
    private final a_2 provider;

    public HttpClientFactory(NetworkApiModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static HttpClientFactory create(NetworkApiModule module, a_2 provider) {
        return new HttpClientFactory(module, provider);
    }

    /**
     * The cast to t_2 throws ClassCastException if provideRetrofitClient returns another type.
     */
    public static t_2 provideHttpClient(NetworkApiModule module, AppComponent appComponent) {
        return (t_2) ki.h_2.e(module.provideRetrofitClient(appComponent));
    }

    @Override
    public t_2 get() {
        return provideHttpClient(module, (AppComponent) provider.get());
    }
}
