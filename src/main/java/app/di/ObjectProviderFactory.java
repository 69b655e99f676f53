package app.di;

import app.di6.AppComponent;
import Li.a_2;

public final class ObjectProviderFactory implements ki.e_2 {
    private final NetworkApiModule module;
    private final a_2 provider;

    public ObjectProviderFactory(NetworkApiModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ObjectProviderFactory create(NetworkApiModule module, a_2 provider) {
        return new ObjectProviderFactory(module, provider);
    }

    /**
     * Returns Object with no cast, so type errors surface only where the caller casts the result.
     */
    public static Object provideObject(NetworkApiModule module, AppComponent appComponent) {
        return ki.h_2.e(module.provideNetworkApiInstance(appComponent));
    }

    @Override
    public Object get() {
        // The provider must yield an AppComponent.
        return provideObject(module, (AppComponent) provider.get());
    }
}
