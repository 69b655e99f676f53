package app.di;

import app.api.OrderApi;
import retrofit2.Retrofit;
import javax.inject.Provider;

public final class ModelFactory implements dagger.internal.Factory {
    private final RetrofitApiModule module;
    private final Provider provider;

    public ModelFactory(RetrofitApiModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ModelFactory create(RetrofitApiModule module, Provider provider) {
        return new ModelFactory(module, provider);
    }

    /**
     * Builds an OrderApi from a Retrofit through provideAuthApi, and LocationFactory takes OrderApi as
     * its input. The cast throws on other types.
     */
    public static OrderApi provideModel(RetrofitApiModule module, Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAuthApi(retrofit));
    }

    @Override
    public OrderApi get() {
        return provideModel(module, (Retrofit) provider.get());
    }
}
