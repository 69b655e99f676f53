package app.di;

import app.api.OrderApi;
import mk.t_2;
import Li.a_2;

public final class ModelFactory implements ki.e_2 {
    private final RetrofitApiModule module;
    private final a_2 provider;

    public ModelFactory(RetrofitApiModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ModelFactory create(RetrofitApiModule module, a_2 provider) {
        return new ModelFactory(module, provider);
    }

    /**
     * Builds an OrderApi from a t_2 through provideAuthApi, and LocationFactory takes OrderApi as
     * its input. The cast throws on other types.
     */
    public static OrderApi provideModel(RetrofitApiModule module, t_2 retrofit) {
        return (OrderApi) ki.h_2.e(module.provideAuthApi(retrofit));
    }

    @Override
    public OrderApi get() {
        return provideModel(module, (t_2) provider.get());
    }
}
