package feature.registration.di;

import javax.inject.Provider;
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/**
 * Builds EmailApi through RegistrationModule from the provider's Retrofit, which is resolved again on
 * each get().
 */
public final class EmailApiProvider implements Factory {
    private final RegistrationModule registrationModule;
    private final Provider retrofitProvider;

    public EmailApiProvider(RegistrationModule registrationModule, Provider retrofitProvider) {
        this.registrationModule = registrationModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static EmailApiProvider create(RegistrationModule registrationModule, Provider retrofitProvider) {
        return new EmailApiProvider(registrationModule, retrofitProvider);
    }

    /**
     * The static form serves callers that already hold a Retrofit and a module.
     */
    public static EmailApi provideEmailApi(RegistrationModule registrationModule, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(registrationModule.provideEmailApi(retrofit));
    }

    @Override
    public EmailApi get() {
        return provideEmailApi(registrationModule, (Retrofit) retrofitProvider.get());
    }
}
