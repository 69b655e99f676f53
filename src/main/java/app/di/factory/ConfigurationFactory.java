package app.di.factory;

import com.obsazo.taxi.rides.core.data.AppConfiguration;
import com.obsazo.taxi.rides.core.data.UserProfileStore;

import javax.inject.Provider;

/**
 * Both providers are read on every get(), and each call builds a new SectorsDataProvider. A
 * provider of the wrong type throws ClassCastException at get().
 */
public final class ConfigurationFactory implements Provider {
    private final provision.Provider configurationProvider;
    private final provision.Provider userProvider;

    public ConfigurationFactory(provision.Provider appConfig, provision.Provider userStore) {
        this.configurationProvider = appConfig;
        this.userProvider = userStore;
    }

    @Override
    public SectorsDataProvider get() {
        // The configuration provider is read before the user provider.
        return newInstance((AppConfiguration)(configurationProvider.get()), (UserProfileStore)(userProvider.get()));
    }

    public static ConfigurationFactory create(provision.Provider appConfig, provision.Provider userStore) {
        return new ConfigurationFactory(appConfig, userStore);
    }

    public static SectorsDataProvider newInstance(AppConfiguration config, UserProfileStore userStore) {
        return new SectorsDataProvider(config, userStore);
    }
}
