/*
 * Supplies the Gson instance from AppModule2.provideGson, which takes no dependencies;
 * ContextGsonObjectFactory is one consumer of Gson.
 */
package app.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final AppModule2 module;

    public GsonFactory(AppModule2 module) {
        this.module = module;
    }

    public static GsonFactory create(AppModule2 module) {
        return new GsonFactory(module);
    }

    public static Gson provide(AppModule2 module) {
        // A null Gson raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideGson());
    }

    @Override
    public Gson get() {
        return provide(module);
    }
}
