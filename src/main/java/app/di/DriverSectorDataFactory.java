package app.di;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import Li.a_2;

/**
 * Supplies DriverAppCitySectorData from the sector module and depends only on an
 * AppStructureManager provider.
 */
public final class DriverSectorDataFactory implements ki.e_2 {
    private final DriverSectorModule module;
    private final a_2 provider;

    public DriverSectorDataFactory(DriverSectorModule module, a_2 provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DriverSectorDataFactory create(DriverSectorModule module, a_2 provider) {
        return new DriverSectorDataFactory(module, provider);
    }

    /**
     * The cast to DriverAppCitySectorData throws ClassCastException if the module returns another
     * type.
     */
    public static DriverAppCitySectorData provideDriverSectorData(DriverSectorModule module, AppStructureManager appStructureManager) {
        return (DriverAppCitySectorData) ki.h_2.e(module.provideDriverAppCitySectorData(appStructureManager));
    }

    @Override
    public DriverAppCitySectorData get() {
        // Resolved on each call; no result is kept here.
        return provideDriverSectorData(module, (AppStructureManager) provider.get());
    }
}
