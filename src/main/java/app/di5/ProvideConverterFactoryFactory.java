package app.di5;

import ki.e_2;
import ki.h_2;

/**
 * Provider of the converter factory. It is derived from the json instance read from jsonProvider
 * on each get() call.
 */
public final class ProvideConverterFactoryFactory implements e_2 {
    private final Li.a_2 jsonProvider;
    private final AppModule factory;

    public ProvideConverterFactoryFactory(AppModule appModule, Li.a_2 jsonProvider) {
        this.factory = appModule;
        this.jsonProvider = jsonProvider;
    }

    public static ProvideConverterFactoryFactory create(AppModule appModule, Li.a_2 jsonProvider) {
        return new ProvideConverterFactoryFactory(appModule, jsonProvider);
    }

    public static mk.f_2.a_2 provide(AppModule appModule, xj.b_2 json) {
        return (mk.f_2.a_2) h_2.e(appModule.provideConverterFactory(json));
    }

    @Override
    public mk.f_2.a_2 get() {
        return provide(this.factory, (xj.b_2) this.jsonProvider.get());
    }
}
