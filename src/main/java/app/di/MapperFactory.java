package app.di;

import api.NearCitiesApi;
import mk.t_2;
import Li.a_2;

public final class MapperFactory implements ki.e_2 {
    private final RetrofitApiModule module;
    private final a_2 provider;

    public MapperFactory(RetrofitApiModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MapperFactory create(RetrofitApiModule module, a_2 provider) {
        return new MapperFactory(module, provider);
    }

    /**
     * Builds a NearCitiesApi from a t_2 through provideSdApi; the cast throws ClassCastException
     * on another return type.
     */
    public static NearCitiesApi provideMapper(RetrofitApiModule module, t_2 retrofit) {
        return (NearCitiesApi) ki.h_2.e(module.provideSdApi(retrofit));
    }

    @Override
    public NearCitiesApi get() {
        // The provider must yield a t_2.
        return provideMapper(module, (t_2) provider.get());
    }
}
