/*
 * Reads the driver city sector from the app structure and returns it typed for the presenter,
 * which holds its page view.
 */
package app.command

import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData

class LorvoVioPagePresenter(
    val page: LorvoVioPageView
) {

    fun getDriverAppCitySectorData(appStructure: AppStructureManager): DriverAppCitySectorData {
        // The cast throws when the sector stored under these keys is not DriverAppCitySectorData.
        return appStructure.getSector(
            "driver",
            "appcity"
        ) as DriverAppCitySectorData
    }

}
