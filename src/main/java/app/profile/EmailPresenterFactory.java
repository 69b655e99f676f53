/*
 * Creates ProfileEditRepositoryImpl objects from seven injected dependencies: the app
 * configuration, a UserDataSync, the user profile store, the analytics manager, the email API, a
 * request executor and an Android Context. Each dependency has its own Provider field, and get()
 * resolves all seven in declaration order before handing them to provideInstance. The constructor,
 * create and provideInstance all take their arguments in that same order. Any new dependency must
 * be added at the same position in each of them, and in get(). No repository is cached here, so
 * each get() builds a new one.
 */
package app.profile;

import android.content.Context;

import app.analytics.events.AnalyticsManager;
import app.coroutines.RequestExecutor;
import app.data.repository.UserDataSync;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;
import com.obsazo.taxi.rides.legacy.feature.registration.data.EmailApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailPresenterFactory implements Factory<ProfileEditRepositoryImpl> {
    private final Provider<AppConfiguration> configurationProvider;
    private final Provider<UserDataSync> interactorProvider;
    private final Provider<UserProfileStore> preferencesProvider;
    /**
     * Supplies the AnalyticsManager, which is passed fourth to the repository.
     */
    private final Provider<AnalyticsManager> settingsProvider;
    private final Provider<EmailApi> apiProvider;
    /**
     * Supplies the RequestExecutor, which is passed sixth to the repository.
     */
    private final Provider<RequestExecutor> validatorProvider;
    private final Provider<Context> contextProvider;

    public EmailPresenterFactory(Provider<AppConfiguration> configurationProvider, Provider<UserDataSync> interactorProvider, Provider<UserProfileStore> preferencesProvider, Provider<AnalyticsManager> settingsProvider, Provider<EmailApi> apiProvider, Provider<RequestExecutor> validatorProvider, Provider<Context> contextProvider) {
        this.configurationProvider = configurationProvider;
        this.interactorProvider = interactorProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.apiProvider = apiProvider;
        this.validatorProvider = validatorProvider;
        this.contextProvider = contextProvider;
    }

    public static EmailPresenterFactory create(Provider<AppConfiguration> configurationProvider, Provider<UserDataSync> interactorProvider, Provider<UserProfileStore> preferencesProvider, Provider<AnalyticsManager> settingsProvider, Provider<EmailApi> apiProvider, Provider<RequestExecutor> validatorProvider, Provider<Context> contextProvider) {
        return new EmailPresenterFactory(configurationProvider, interactorProvider, preferencesProvider, settingsProvider, apiProvider, validatorProvider, contextProvider);
    }

    public static ProfileEditRepositoryImpl provideInstance(AppConfiguration configuration, UserDataSync interactor, UserProfileStore preferences, AnalyticsManager settings, EmailApi api, RequestExecutor validator, Context context) {
        return new ProfileEditRepositoryImpl(configuration, interactor, preferences, settings, api, validator, context);
    }

    @Override

    public ProfileEditRepositoryImpl get() {
        // All seven providers are resolved on every call. The order here follows the parameter
        // list of provideInstance.
        return EmailPresenterFactory.provideInstance(this.configurationProvider.get(), this.interactorProvider.get(), this.preferencesProvider.get(), this.settingsProvider.get(), this.apiProvider.get(), this.validatorProvider.get(), this.contextProvider.get());
    }
}
