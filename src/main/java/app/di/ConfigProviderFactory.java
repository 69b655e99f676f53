/*
 * Produces an AppComponent from a MainComponent through
 * NetworkApiModule.provideNetworkApiProvider, reading the MainComponent from its provider on every
 * get(). CacheFactory, ClientTokenFactory, DatabaseProviderFactory, HttpClientFactory and
 * ObjectProviderFactory take AppComponent as their input. A null result from the module throws.
 */
package app.di;

import app.di.components.MainComponent;
import app.di6.AppComponent;
import javax.inject.Provider;

public final class ConfigProviderFactory implements dagger.internal.Factory {
    private final NetworkApiModule module;
    private final Provider provider;

    public ConfigProviderFactory(NetworkApiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConfigProviderFactory create(NetworkApiModule module, Provider provider) {
        return new ConfigProviderFactory(module, provider);
    }

    public static AppComponent provideConfig(NetworkApiModule module, MainComponent mainComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNetworkApiProvider(mainComponent));
    }

    @Override
    public AppComponent get() {
        return provideConfig(module, (MainComponent) provider.get());
    }
}
