/*
 * Supplies an Object from ServicesModule.provideDeviceIdentity, using an Android Context fetched
 * from the held provider each time get() runs.
 */
package app.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextObjectFactory implements Factory<Object> {
    private final ServicesModule module;

    private final Provider<Context> provider;

    public ContextObjectFactory(ServicesModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ContextObjectFactory create(ServicesModule module,
            Provider<Context> provider) {
        return new ContextObjectFactory(module, provider);
    }

    public static Object provide(ServicesModule module, Context context) {
        // The static type is only Object, so callers cast to use it, and a null return raises
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideDeviceIdentity(context));
    }

    @Override
    public Object get() {
        return provide(module, provider.get());
    }
}
