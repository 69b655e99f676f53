/*
 * Ten providers and a RegistrationModule instance go into this factory. Because building happens
 * through the module's provide method rather than a constructor, the module instance must be
 * supplied at creation. get() resolves every provider in the order the module method takes them
 * and returns what the module builds.
 */
package feature.registration.di;

import app.coroutines.RequestExecutor;
import app.driverorder.convert.RidesRepository;
import app.geo.LocationController;
import app.registration.ActivityMode;
import app.registration.RegistrationMode;
import app.registration2.RegistrationFlow;
import app.registration2.RegistrationFlow2;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import features.FeatureToggler;
import java.util.HashMap;
import javax.inject.Provider;
import profile.ProfileRepository;

/**
 * Builds the registration flow through RegistrationModule.provideRegistrationInteractor from the
 * values its providers give at that moment; the component keeps one (DoubleCheck).
 */
public final class RegistrationInteractorFactory implements Factory<RegistrationFlow2> {
    /**
     * The module whose provideRegistrationInteractor does the building; it is held directly, not
     * through a Provider.
     */
    private final RegistrationModule module;
    /**
     * Its value is the module method's first argument; the factory itself returns
     * RegistrationFlow2, a different type.
     */
    private final Provider<RegistrationFlow> repositoryProvider;
    private final Provider<RegistrationMode> regModeProvider;
    private final Provider<ActivityMode> activityModeProvider;
    /**
     * Extra registration parameters as a String-to-Object HashMap; the factory passes them on
     * without reading them.
     */
    private final Provider<HashMap<String, Object>> additionalParamsProvider;
    private final Provider<LocationController> locationControllerProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<RequestExecutor> requestExecutorProvider;
    private final Provider<RidesRepository> ridesRepositoryProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<FeatureToggler> featureTogglerProvider;

    /**
     * Only stores the module and the providers; none is read until get().
     */
    public RegistrationInteractorFactory(RegistrationModule module, Provider<RegistrationFlow> repositoryProvider, Provider<RegistrationMode> regModeProvider, Provider<ActivityMode> activityModeProvider, Provider<HashMap<String, Object>> additionalParamsProvider, Provider<LocationController> locationControllerProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<RequestExecutor> requestExecutorProvider, Provider<RidesRepository> ridesRepositoryProvider, Provider<Gson> gsonProvider, Provider<FeatureToggler> featureTogglerProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.regModeProvider = regModeProvider;
        this.activityModeProvider = activityModeProvider;
        this.additionalParamsProvider = additionalParamsProvider;
        this.locationControllerProvider = locationControllerProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.requestExecutorProvider = requestExecutorProvider;
        this.ridesRepositoryProvider = ridesRepositoryProvider;
        this.gsonProvider = gsonProvider;
        this.featureTogglerProvider = featureTogglerProvider;
    }

    /**
     * Static counterpart of the constructor with the same argument order; it takes raw Provider
     * types and hands them to the typed constructor.
     */
    public static RegistrationInteractorFactory create(RegistrationModule module, Provider repositoryProvider, Provider regModeProvider, Provider activityModeProvider, Provider additionalParamsProvider, Provider locationControllerProvider, Provider profileRepositoryProvider, Provider requestExecutorProvider, Provider ridesRepositoryProvider, Provider gsonProvider, Provider featureTogglerProvider) {
        return new RegistrationInteractorFactory(module, repositoryProvider, regModeProvider, activityModeProvider, additionalParamsProvider, locationControllerProvider, profileRepositoryProvider, requestExecutorProvider, ridesRepositoryProvider, gsonProvider, featureTogglerProvider);
    }

    /**
     * Each call reads all ten providers anew and calls the module again. If the module method
     * returns null, checkNotNullFromProvides throws a NullPointerException instead of handing null
     * to the caller.
     */
    @Override
    public RegistrationFlow2 get() {
        return Preconditions.checkNotNullFromProvides(module.provideRegistrationInteractor(repositoryProvider.get(), regModeProvider.get(), activityModeProvider.get(), additionalParamsProvider.get(), locationControllerProvider.get(), profileRepositoryProvider.get(), requestExecutorProvider.get(), ridesRepositoryProvider.get(), gsonProvider.get(), featureTogglerProvider.get()));
    }
}
