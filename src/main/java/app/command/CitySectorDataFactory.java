/*
 * Supplies DriverAppCitySectorData through a Dagger Factory. Each get() call pulls an
 * AppStructureManager from the injected provider and passes it, with the fixed
 * LorvoVioPagePresenter, to createInstance. The presenter's getDriverAppCitySectorData builds the
 * object, so this class only wires the arguments and rejects a null result.
 */
package app.command;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CitySectorDataFactory implements Factory {
    private final LorvoVioPagePresenter sourceProvider;
    private final javax.inject.Provider clientProvider;

    public CitySectorDataFactory(LorvoVioPagePresenter sourceProvider, javax.inject.Provider clientProvider) {
        this.sourceProvider = sourceProvider;
        this.clientProvider = clientProvider;
    }

    public static CitySectorDataFactory create(LorvoVioPagePresenter sourceProvider, javax.inject.Provider clientProvider) {
        return new CitySectorDataFactory(sourceProvider, clientProvider);
    }

    public static DriverAppCitySectorData createInstance(LorvoVioPagePresenter sourceProvider, AppStructureManager dataRepository) {
        // checkNotNullFromProvides throws a NullPointerException when the presenter returns null,
        // so callers never receive a null sector object.
        return (DriverAppCitySectorData) Preconditions.checkNotNullFromProvides(sourceProvider.getDriverAppCitySectorData(dataRepository));
    }

    @Override
    public DriverAppCitySectorData get() {
        return createInstance(sourceProvider, (AppStructureManager) clientProvider.get());
    }
}
