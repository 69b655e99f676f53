/*
 * Supplies a Retrofit built by NetworkApiModule from an AppComponent, which get() obtains from its
 * provider. ConfigProviderFactory produces the AppComponent type used here, and HttpClientFactory
 * yields a Retrofit from the same input type through a different module method. A null result from
 * the module throws a NullPointerException.
 */
package app.di;

import app.di6.AppComponent;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class ClientTokenFactory implements dagger.internal.Factory {
    private final NetworkApiModule module;
    private final Provider provider;

    public ClientTokenFactory(NetworkApiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ClientTokenFactory create(NetworkApiModule module, Provider provider) {
        return new ClientTokenFactory(module, provider);
    }

    /**
     * Also yields a Retrofit from an AppComponent, but through provideRetrofitService rather than
     * provideRetrofitClient; the cast throws on another type.
     */
    public static Retrofit provideClientToken(NetworkApiModule module, AppComponent appComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitService(appComponent));
    }

    @Override
    public Retrofit get() {
        // The provider is read once per call, so whether the AppComponent is shared between calls
        // depends on the provider's own scoping.
        return provideClientToken(module, (AppComponent) provider.get());
    }
}
