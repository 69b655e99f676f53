package feature.registration.di;

import Li.a_2;
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi;
import ki.e_2;
import ki.h_2;
import mk.t_2;

/**
 * Builds EmailApi through RegistrationModule from the provider's t_2, which is resolved again on
 * each get().
 */
public final class EmailApiProvider implements e_2 {
    private final RegistrationModule registrationModule;
    private final a_2 retrofitProvider;

    public EmailApiProvider(RegistrationModule registrationModule, a_2 retrofitProvider) {
        this.registrationModule = registrationModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static EmailApiProvider create(RegistrationModule registrationModule, a_2 retrofitProvider) {
        return new EmailApiProvider(registrationModule, retrofitProvider);
    }

    /**
     * The static form serves callers that already hold a t_2 and a module.
     */
    public static EmailApi provideEmailApi(RegistrationModule registrationModule, t_2 retrofit) {
        return h_2.e(registrationModule.provideEmailApi(retrofit));
    }

    @Override
    public EmailApi get() {
        return provideEmailApi(registrationModule, (t_2) retrofitProvider.get());
    }
}
