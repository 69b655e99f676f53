/*
 * Creates a CityRepositoryImpl from a Map through RetrofitApiModule.provideCityInteractor. The Map
 * is raw, so its key and value types are not checked here. get() reads it from the provider on
 * every call, and a null result from the module throws a NullPointerException.
 */
package app.di;

import city.data.CityRepositoryImpl;
import java.util.Map;
import javax.inject.Provider;

public final class ParamsFactory implements dagger.internal.Factory {
    private final RetrofitApiModule module;
    private final Provider provider;

    public ParamsFactory(RetrofitApiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ParamsFactory create(RetrofitApiModule module, Provider provider) {
        return new ParamsFactory(module, provider);
    }

    public static CityRepositoryImpl provideParams(RetrofitApiModule module, Map map) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCityInteractor(map));
    }

    @Override
    public CityRepositoryImpl get() {
        return provideParams(module, (Map) provider.get());
    }
}
