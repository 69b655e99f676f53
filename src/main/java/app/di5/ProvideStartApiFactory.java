package app.di5;

import ride.start.StartApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provider of StartApi, created from an retrofit2.Retrofit. ComponentImpl wires it to the background one, so
 * start calls go through the client without user data.
 */
public final class ProvideStartApiFactory implements Factory {
    private final AppModule factory;
    private final javax.inject.Provider retrofitProvider;

    public ProvideStartApiFactory(AppModule appModule, javax.inject.Provider retrofitProvider) {
        this.factory = appModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideStartApiFactory create(AppModule appModule, javax.inject.Provider retrofitProvider) {
        return new ProvideStartApiFactory(appModule, retrofitProvider);
    }

    public static StartApi provide(AppModule appModule, retrofit2.Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(appModule.provideStartApi(retrofit));
    }

    @Override
    public StartApi get() {
        return provide(this.factory, (retrofit2.Retrofit) this.retrofitProvider.get());
    }
}
