package app.di5;

import ride.start.StartApi;
import ride.start.TrackIdProvider;
import ki.e_2;
import ki.h_2;

/**
 * Provider of the TrackIdProvider that ComponentImpl returns from getApi. It is built from the
 * StartApi read from startApiProvider on each call.
 */
public final class ProvideStartRepositoryFactory implements e_2 {
    private final AppModule factory;
    private final Li.a_2 startApiProvider;

    public ProvideStartRepositoryFactory(AppModule appModule, Li.a_2 startApiProvider) {
        this.factory = appModule;
        this.startApiProvider = startApiProvider;
    }

    public static ProvideStartRepositoryFactory create(AppModule appModule, Li.a_2 startApiProvider) {
        return new ProvideStartRepositoryFactory(appModule, startApiProvider);
    }

    public static TrackIdProvider provide(AppModule appModule, StartApi startApi) {
        return (TrackIdProvider) h_2.e(appModule.provideStartRepository(startApi));
    }

    @Override
    public TrackIdProvider get() {
        return provide(this.factory, (StartApi) this.startApiProvider.get());
    }
}
