/*
 * Builds the TrackIdProvider from a StartApi through the module's provideStartRepository. The
 * static provide throws NullPointerException if the module returns null.
 */
package app.di5;

import ride.start.StartApi;
import ride.start.TrackIdProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideStartRepositoryFactory implements Factory {
    private final AppModule factory;
    private final javax.inject.Provider startApiProvider;

    public ProvideStartRepositoryFactory(AppModule appModule, javax.inject.Provider startApiProvider) {
        this.factory = appModule;
        this.startApiProvider = startApiProvider;
    }

    public static ProvideStartRepositoryFactory create(AppModule appModule, javax.inject.Provider startApiProvider) {
        return new ProvideStartRepositoryFactory(appModule, startApiProvider);
    }

    public static TrackIdProvider provide(AppModule appModule, StartApi startApi) {
        return Preconditions.checkNotNullFromProvides(appModule.provideStartRepository(startApi));
    }

    /**
     * In ComponentImpl, reading startApiProvider builds the StartApi on first use, and through it
     * the background Retrofit.
     */
    @Override
    public TrackIdProvider get() {
        return provide(this.factory, (StartApi) this.startApiProvider.get());
    }
}
