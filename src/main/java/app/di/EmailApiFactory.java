/*
 * Supplies EmailApi by handing a Retrofit to RetrofitApiModule.provideEmailApi. The constructor
 * only stores the module and provider; no Retrofit is resolved until get() is called.
 */
package app.di;

import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class EmailApiFactory implements Factory<EmailApi> {
    private final RetrofitApiModule module;

    private final Provider<Retrofit> provider;

    public EmailApiFactory(RetrofitApiModule module, Provider<Retrofit> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static EmailApiFactory create(RetrofitApiModule module, Provider<Retrofit> provider) {
        return new EmailApiFactory(module, provider);
    }

    public static EmailApi provide(RetrofitApiModule module, Retrofit retrofit) {
        // The module result is checked, and a null raises NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideEmailApi(retrofit));
    }

    @Override
    public EmailApi get() {
        return provide(module, provider.get());
    }
}
