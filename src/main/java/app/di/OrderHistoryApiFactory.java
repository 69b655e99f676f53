/*
 * Supplies OrderHistoryApi by handing the Retrofit from its provider to
 * RetrofitApiModule.provideIntercityApi. OrderRepositoryFactory takes this API as its first
 * dependency.
 */
package app.di;

import app.api.OrderHistoryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class OrderHistoryApiFactory implements Factory<OrderHistoryApi> {
    private final RetrofitApiModule module;

    private final Provider<Retrofit> provider;

    public OrderHistoryApiFactory(RetrofitApiModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static OrderHistoryApiFactory create(RetrofitApiModule module, Provider<Retrofit> provider) {
        return new OrderHistoryApiFactory(module, provider);
    }

    public static OrderHistoryApi provide(RetrofitApiModule module, Retrofit retrofit) {
        // A null API from the module raises NullPointerException before injection.
        return Preconditions.checkNotNullFromProvides(module.provideIntercityApi(retrofit));
    }

    @Override
    public OrderHistoryApi get() {
        return provide(module, provider.get());
    }
}
