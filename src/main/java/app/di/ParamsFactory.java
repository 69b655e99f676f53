package app.di;

import city.data.CityRepositoryImpl;
import java.util.Map;
import Li.a_2;

public final class ParamsFactory implements ki.e_2 {
    private final RetrofitApiModule module;
    private final a_2 provider;

    public ParamsFactory(RetrofitApiModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ParamsFactory create(RetrofitApiModule module, a_2 provider) {
        return new ParamsFactory(module, provider);
    }

    /**
     * Raw, unchecked Map: the module receives whatever map the provider yields. The result is cast
     * to CityRepositoryImpl.
     */
    public static CityRepositoryImpl provideParams(RetrofitApiModule module, Map map) {
        return (CityRepositoryImpl) ki.h_2.e(module.provideCityInteractor(map));
    }

    @Override
    public CityRepositoryImpl get() {
        // Resolved on each call.
        return provideParams(module, (Map) provider.get());
    }
}
