package app.di;

import api.NearCitiesApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class MapperFactory implements dagger.internal.Factory {
    private final RetrofitApiModule module;
    private final Provider provider;

    public MapperFactory(RetrofitApiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static MapperFactory create(RetrofitApiModule module, Provider provider) {
        return new MapperFactory(module, provider);
    }

    /**
     * Builds a NearCitiesApi from a Retrofit through provideSdApi; the cast throws ClassCastException
     * on another return type.
     */
    public static NearCitiesApi provideMapper(RetrofitApiModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSdApi(retrofit));
    }

    @Override
    public NearCitiesApi get() {
        // The provider must yield a Retrofit.
        return provideMapper(module, (Retrofit) provider.get());
    }
}
