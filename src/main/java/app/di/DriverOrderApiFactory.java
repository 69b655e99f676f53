/*
 * Supplies DriverOrderApi by passing the Retrofit from its provider to
 * RetrofitApiModule.provideDriverOrderApi. get() and the static provide method share one path, so
 * a caller holding a Retrofit can skip the factory instance.
 */
package app.di;

import app.api.DriverOrderApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DriverOrderApiFactory implements Factory<DriverOrderApi> {
    private final RetrofitApiModule module;

    private final Provider<Retrofit> provider;

    public DriverOrderApiFactory(RetrofitApiModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DriverOrderApiFactory create(RetrofitApiModule module, Provider<Retrofit> provider) {
        return new DriverOrderApiFactory(module, provider);
    }

    public static DriverOrderApi provide(RetrofitApiModule module, Retrofit retrofit) {
        // A null from the module raises NullPointerException before any consumer sees it.
        return Preconditions.checkNotNullFromProvides(module.provideDriverOrderApi(retrofit));
    }

    @Override
    public DriverOrderApi get() {
        return provide(module, provider.get());
    }
}
