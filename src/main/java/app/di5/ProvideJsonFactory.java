/*
 * Supplies the kotlinx.serialization.json.Json from the module's no-argument provideJson. The
 * static provide throws NullPointerException on a null result, and get() simply delegates to it.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideJsonFactory implements Factory {
    private final AppModule factory;

    public ProvideJsonFactory(AppModule appModule) {
        this.factory = appModule;
    }

    public static ProvideJsonFactory create(AppModule appModule) {
        return new ProvideJsonFactory(appModule);
    }

    public static kotlinx.serialization.json.Json provide(AppModule appModule) {
        return Preconditions.checkNotNullFromProvides(appModule.provideJson());
    }

    @Override
    public kotlinx.serialization.json.Json get() {
        return provide(this.factory);
    }
}
