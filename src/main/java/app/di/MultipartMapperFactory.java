/*
 * Supplies a MultipartMapper from RetrofitApiModule.provideDebugClient, which takes no arguments,
 * so the factory holds only the module.
 */
package app.di;

import app.multipart.MultipartMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultipartMapperFactory implements Factory<MultipartMapper> {
    private final RetrofitApiModule module;

    public MultipartMapperFactory(RetrofitApiModule module) {
        this.module = module;
    }

    public static MultipartMapperFactory create(RetrofitApiModule module) {
        return new MultipartMapperFactory(module);
    }

    public static MultipartMapper provide(RetrofitApiModule module) {
        // A null result raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideDebugClient());
    }

    @Override
    public MultipartMapper get() {
        return provide(module);
    }
}
