/*
 * Dagger factory exposing the module's DriverAppInterCitySectorData through get(), which delegates
 * to the static provideSectorData so generated code can also call it without a factory instance.
 */
package app.intercity;

import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppInterCitySectorData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SectorDataProviderFactory implements Factory {
    private final IntercityModule module;

    public SectorDataProviderFactory(IntercityModule module) {
        this.module = module;
    }

    public static SectorDataProviderFactory create(IntercityModule module) {
        return new SectorDataProviderFactory(module);
    }

    public static DriverAppInterCitySectorData provideSectorData(IntercityModule module) {
        // Unlike the sibling factories, this calls a getter, getSectorData; a null return still
        // triggers NullPointerException.
        return (DriverAppInterCitySectorData) Preconditions.checkNotNullFromProvides(module.getSectorData());
    }

    @Override
    public DriverAppInterCitySectorData get() {
        return provideSectorData(this.module);
    }
}
