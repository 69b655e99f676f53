/*
 * Wraps the module's sector lookup as a Dagger factory: get() fetches the current
 * AppStructureManager from its provider and passes it to provideSector, which calls the module and
 * rejects a null result.
 */
package app.di3;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Asks the module for the driver's city sector out of the app structure. The component caches the
 * result, so the structure is read once per component.
 */
public final class InteractorFactory implements Factory<DriverAppCitySectorData> {
    private final DriverNewOrderFactory module;

    private final Provider<AppStructureManager> appStructureProvider;

    public InteractorFactory(DriverNewOrderFactory module,
                             Provider<AppStructureManager> appStructureProvider) {
        this.module = module;
        this.appStructureProvider = appStructureProvider;
    }

    public static InteractorFactory create(final DriverNewOrderFactory module,
                                           final Provider<AppStructureManager> appStructureProvider) {
        return new InteractorFactory(module, appStructureProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
     * structure without a driver city sector fails here rather than later in the code that uses
     * it.
     */
    public static DriverAppCitySectorData provideSector(DriverNewOrderFactory instance,
                                                        AppStructureManager appStructure) {
        return Preconditions.checkNotNullFromProvides(instance.getSectorFromAppStructure(appStructure));
    }

    @Override
    public DriverAppCitySectorData get() {
        // Each call fetches the structure from its provider and runs the module lookup again.
        return provideSector(module, appStructureProvider.get());
    }
}
