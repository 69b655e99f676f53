/*
 * Builds the DriverAppCitySectorData from an AppStructureManager through
 * DriverSectorModule.provideDriverAppCitySectorData. get() fetches the manager from its provider,
 * casts it and passes it to the static method; the not-null check rejects a null return with a
 * NullPointerException. AppStructureManager is also an input of ComponentFactory.
 */
package app.di;

import com.obsazo.taxi.rides.core.data.AppStructureManager;
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData;
import javax.inject.Provider;

public final class DriverSectorDataFactory implements dagger.internal.Factory {
    private final DriverSectorModule module;
    private final Provider provider;

    public DriverSectorDataFactory(DriverSectorModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DriverSectorDataFactory create(DriverSectorModule module, Provider provider) {
        return new DriverSectorDataFactory(module, provider);
    }

    public static DriverAppCitySectorData provideDriverSectorData(DriverSectorModule module, AppStructureManager appStructureManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDriverAppCitySectorData(appStructureManager));
    }

    @Override
    public DriverAppCitySectorData get() {
        // A provider that yields another type fails at this cast with a ClassCastException.
        return provideDriverSectorData(module, (AppStructureManager) provider.get());
    }
}
