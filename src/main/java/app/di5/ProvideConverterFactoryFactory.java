/*
 * Turns the shared kotlinx.serialization.json.Json into a retrofit2.Converter.Factory through the
 * module's provideConverterFactory. The static provide rejects a null result with
 * NullPointerException.
 */
package app.di5;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideConverterFactoryFactory implements Factory {
    private final javax.inject.Provider jsonProvider;
    private final AppModule factory;

    public ProvideConverterFactoryFactory(AppModule appModule, javax.inject.Provider jsonProvider) {
        this.factory = appModule;
        this.jsonProvider = jsonProvider;
    }

    public static ProvideConverterFactoryFactory create(AppModule appModule, javax.inject.Provider jsonProvider) {
        return new ProvideConverterFactoryFactory(appModule, jsonProvider);
    }

    public static retrofit2.Converter.Factory provide(AppModule appModule, kotlinx.serialization.json.Json json) {
        return Preconditions.checkNotNullFromProvides(appModule.provideConverterFactory(json));
    }

    /**
     * ComponentImpl caches this factory's output, and both Retrofit instances receive that one
     * converter factory.
     */
    @Override
    public retrofit2.Converter.Factory get() {
        return provide(this.factory, (kotlinx.serialization.json.Json) this.jsonProvider.get());
    }
}
