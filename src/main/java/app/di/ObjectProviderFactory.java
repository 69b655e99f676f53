/*
 * Produces an Object from an AppComponent through NetworkApiModule.provideNetworkApiInstance,
 * taking the AppComponent from its provider on every get(). Its static provideObject has the same
 * name as the one in ObjectFactory2 but takes a module and a component. A null result from the
 * module throws a NullPointerException.
 */
package app.di;

import app.di6.AppComponent;
import javax.inject.Provider;

public final class ObjectProviderFactory implements dagger.internal.Factory {
    private final NetworkApiModule module;
    private final Provider provider;

    public ObjectProviderFactory(NetworkApiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ObjectProviderFactory create(NetworkApiModule module, Provider provider) {
        return new ObjectProviderFactory(module, provider);
    }

    public static Object provideObject(NetworkApiModule module, AppComponent appComponent) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideNetworkApiInstance(appComponent));
    }

    @Override
    public Object get() {
        return provideObject(module, (AppComponent) provider.get());
    }
}
