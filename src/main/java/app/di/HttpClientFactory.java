/*
 * Supplies a Retrofit from an AppComponent through NetworkApiModule.provideRetrofitClient, taking
 * the AppComponent from its provider on every get(). ClientTokenFactory reaches the same result
 * type from the same input through provideRetrofitService instead. A null result from the module
 * throws a NullPointerException.
 */
package app.di;

import javax.inject.Provider;
import app.di6.AppComponent;
import retrofit2.Retrofit;

public final class HttpClientFactory implements dagger.internal.Factory {
    private final NetworkApiModule module;
    private final Provider provider;

    public HttpClientFactory(NetworkApiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static HttpClientFactory create(NetworkApiModule module, Provider provider) {
        return new HttpClientFactory(module, provider);
    }

    /**
     * The cast to Retrofit throws ClassCastException if provideRetrofitClient returns another type.
     */
    public static Retrofit provideHttpClient(NetworkApiModule module, AppComponent appComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitClient(appComponent));
    }

    @Override
    public Retrofit get() {
        // The provider must yield an AppComponent, or this cast throws a ClassCastException.
        return provideHttpClient(module, (AppComponent) provider.get());
    }
}
