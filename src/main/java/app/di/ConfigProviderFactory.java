package app.di;

import app.di.components.MainComponent;
import app.di6.AppComponent;
import Li.a_2;

public final class ConfigProviderFactory implements ki.e_2 {
    private final NetworkApiModule module;
    private final a_2 provider;

    public ConfigProviderFactory(NetworkApiModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConfigProviderFactory create(NetworkApiModule module, a_2 provider) {
        return new ConfigProviderFactory(module, provider);
    }

    /**
     * Yields an AppComponent from a MainComponent; factories here that cast their provider to
     * AppComponent need a value of this type.
     */
    public static AppComponent provideConfig(NetworkApiModule module, MainComponent mainComponent) {
        return (AppComponent) ki.h_2.e(module.provideNetworkApiProvider(mainComponent));
    }

    @Override
    public AppComponent get() {
        // The provider must yield a MainComponent.
        return provideConfig(module, (MainComponent) provider.get());
    }
}
