/*
 * Supplies an object typed only as Object from ServicesModule.provideDataStore, which needs an
 * Android Context and a Gson instance. get() resolves both providers, the Context first and then
 * the Gson, and passes them to the static provide method, which rejects a null module result.
 */
package app.di;

import android.content.Context;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextGsonObjectFactory implements Factory<Object> {
    private final ServicesModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    public ContextGsonObjectFactory(ServicesModule module, Provider<Context> contextProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    public static ContextGsonObjectFactory create(ServicesModule module,
            Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new ContextGsonObjectFactory(module, contextProvider, gsonProvider);
    }

    public static Object provide(ServicesModule module, Context context, Gson gson) {
        return Preconditions.checkNotNullFromProvides(module.provideDataStore(context, gson));
    }

    @Override
    public Object get() {
        // Both providers are asked on every call, and this factory keeps nothing between calls.
        return provide(module, contextProvider.get(), gsonProvider.get());
    }
}
