/*
 * Supplies a RelativeDateFormatter from UtilityModule.provideSessionManager, which needs the
 * MainApplication and the AppConfiguration. get() resolves both providers and hands the values to
 * the static provide method, which checks the module result for null.
 */
package app.di;

import app.ride.ui.RelativeDateFormatter;
import com.obsazo.taxi.rides.MainApplication;
import com.obsazo.taxi.rides.core.data.AppConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ModuleSettingsFactory implements Factory<RelativeDateFormatter> {
    private final UtilityModule module;

    /**
     * Resolved on each get() call and passed as the first argument to the module method.
     */
    private final Provider<MainApplication> applicationProvider;

    /**
     * Resolved after the application on each get() call and passed as the second argument.
     */
    private final Provider<AppConfiguration> configurationProvider;

    public ModuleSettingsFactory(UtilityModule module,
            Provider<MainApplication> applicationProvider,
            Provider<AppConfiguration> configurationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.configurationProvider = configurationProvider;
    }

    public static ModuleSettingsFactory create(UtilityModule module,
            Provider<MainApplication> applicationProvider,
            Provider<AppConfiguration> configurationProvider) {
        return new ModuleSettingsFactory(module, applicationProvider, configurationProvider);
    }

    public static RelativeDateFormatter provide(UtilityModule module,
            MainApplication application, AppConfiguration configuration) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionManager(application, configuration));
    }

    @Override
    public RelativeDateFormatter get() {
        // The application provider is asked before the configuration provider, matching the
        // argument order of provide.
        return provide(module, applicationProvider.get(), configurationProvider.get());
    }
}
