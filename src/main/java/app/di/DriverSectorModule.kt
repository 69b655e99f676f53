/*
 * Dagger module for the driver city screen. It binds LorvoVioOrderController as RideDataSource and
 * reads the driver city sector data out of AppStructureManager. Neither provider is scoped, so
 * both run on every injection.
 */
package app.di

import app.driver.city.LorvoVioOrderController
import app.driver.city.RideDataSource
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import dagger.Module
import dagger.Provides

@Module
class DriverSectorModule {

    @Provides
    fun provideDriverInteractor(interactor: LorvoVioOrderController): RideDataSource {
        return interactor
    }

    /**
     * The cast throws if getSector returns null or a sector of another type.
     */
    @Provides
    fun provideDriverAppCitySectorData(appStructure: AppStructureManager): DriverAppCitySectorData {
        return appStructure.getSector("driver", "appcity") as DriverAppCitySectorData
    }

}
