/*
 * Factory for RegistrationFlow in Dagger's factory shape: the constructor or create() stores seven
 * providers, and each get() reads all seven and passes the values to newInstance, which calls the
 * RegistrationFlow constructor. Nothing is cached here, so every get() returns a new flow.
 */
package app.registration2;

import android.content.Context;
import com.google.gson.Gson;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.NotAllowStorage;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi;
import dagger.internal.Factory;
import features.FeatureToggler;
import javax.inject.Provider;

/**
 * Builds a new RegistrationFlow (the registration steps and the draft data) on every get(), from
 * the values its seven providers give at that moment.
 */
public final class RegistrationRepositoryFactory implements Factory<RegistrationFlow> {
    /**
     * Fields follow the constructor's parameter order, which get() and newInstance keep.
     */
    private final Provider<Context> contextProvider;
    private final Provider<UserProfileStore> userProvider;
    private final Provider<AppConfiguration> appConfigurationProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<NotAllowStorage> notAllowProvider;
    private final Provider<EmailApi> emailApiProvider;
    private final Provider<FeatureToggler> featureTogglerProvider;

    public RegistrationRepositoryFactory(Provider<Context> contextProvider, Provider<UserProfileStore> userProvider, Provider<AppConfiguration> appConfigurationProvider, Provider<Gson> gsonProvider, Provider<NotAllowStorage> notAllowProvider, Provider<EmailApi> emailApiProvider, Provider<FeatureToggler> featureTogglerProvider) {
        this.contextProvider = contextProvider;
        this.userProvider = userProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.gsonProvider = gsonProvider;
        this.notAllowProvider = notAllowProvider;
        this.emailApiProvider = emailApiProvider;
        this.featureTogglerProvider = featureTogglerProvider;
    }

    /**
     * Takes raw Provider types, so a wrongly typed provider is not caught here; the mismatch
     * surfaces as a ClassCastException when get() passes its value on.
     */
    public static RegistrationRepositoryFactory create(Provider contextProvider, Provider userProvider, Provider appConfigurationProvider, Provider gsonProvider, Provider notAllowProvider, Provider emailApiProvider, Provider featureTogglerProvider) {
        return new RegistrationRepositoryFactory(contextProvider, userProvider, appConfigurationProvider, gsonProvider, notAllowProvider, emailApiProvider, featureTogglerProvider);
    }

    /**
     * Usable without providers when the seven values are already at hand; the order must match
     * RegistrationFlow's constructor.
     */
    public static RegistrationFlow newInstance(Context context, UserProfileStore user, AppConfiguration appConfiguration, Gson gson, NotAllowStorage notAllowStorage, EmailApi emailApi, FeatureToggler featureToggler) {
        return new RegistrationFlow(context, user, appConfiguration, gson, notAllowStorage, emailApi, featureToggler);
    }

    @Override
    public RegistrationFlow get() {
        // Providers are called left to right, once each, and if one throws no flow is built. For
        // example, a failing EmailApi provider stops the call after the context, profile store,
        // configuration, Gson and storage were already fetched.
        return newInstance(contextProvider.get(), userProvider.get(), appConfigurationProvider.get(), gsonProvider.get(), notAllowProvider.get(), emailApiProvider.get(), featureTogglerProvider.get());
    }
}
