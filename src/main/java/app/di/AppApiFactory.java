/*
 * Supplies AppApi by passing a Retrofit instance to RetrofitApiModule.provideRegistrationApi;
 * get() pulls the Retrofit from its provider on every call and the static provide method does the
 * work.
 */
package app.di;

import app.api.AppApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AppApiFactory implements Factory<AppApi> {
    private final RetrofitApiModule module;

    private final Provider<Retrofit> provider;

    public AppApiFactory(RetrofitApiModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AppApiFactory create(RetrofitApiModule module, Provider<Retrofit> provider) {
        return new AppApiFactory(module, provider);
    }

    public static AppApi provide(RetrofitApiModule module, Retrofit retrofit) {
        // A null result from the module raises NullPointerException instead of being injected.
        return Preconditions.checkNotNullFromProvides(module.provideRegistrationApi(retrofit));
    }

    @Override
    public AppApi get() {
        return provide(module, provider.get());
    }
}
