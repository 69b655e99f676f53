/*
 * Provider that builds a new SectorsDataProvider on each get(), from an AppConfiguration and a
 * UserProfileStore read from two wrapped providers.
 */
package app.di.factory;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import javax.inject.Provider;

public final class ConfigurationFactory implements Provider {
    private final Provider configurationProvider;
    private final Provider userProvider;

    public ConfigurationFactory(Provider appConfig, Provider userStore) {
        this.configurationProvider = appConfig;
        this.userProvider = userStore;
    }

    @Override
    public SectorsDataProvider get() {
        // Reads the configuration first, then the user store; a provider yielding the wrong type
        // throws ClassCastException at the cast.
        return newInstance((AppConfiguration)(configurationProvider.get()), (UserProfileStore)(userProvider.get()));
    }

    public static ConfigurationFactory create(Provider appConfig, Provider userStore) {
        return new ConfigurationFactory(appConfig, userStore);
    }

    public static SectorsDataProvider newInstance(AppConfiguration config, UserProfileStore userStore) {
        return new SectorsDataProvider(config, userStore);
    }
}
