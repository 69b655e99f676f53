package app.di5;

import ride.start.StartApi;
import ki.e_2;
import ki.h_2;

/**
 * Provider of StartApi, created from an mk.t_2. ComponentImpl wires it to the background one, so
 * start calls go through the client without user data.
 */
public final class ProvideStartApiFactory implements e_2 {
    private final AppModule factory;
    private final Li.a_2 retrofitProvider;

    public ProvideStartApiFactory(AppModule appModule, Li.a_2 retrofitProvider) {
        this.factory = appModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ProvideStartApiFactory create(AppModule appModule, Li.a_2 retrofitProvider) {
        return new ProvideStartApiFactory(appModule, retrofitProvider);
    }

    public static StartApi provide(AppModule appModule, mk.t_2 retrofit) {
        return (StartApi) h_2.e(appModule.provideStartApi(retrofit));
    }

    @Override
    public StartApi get() {
        return provide(this.factory, (mk.t_2) this.retrofitProvider.get());
    }
}
