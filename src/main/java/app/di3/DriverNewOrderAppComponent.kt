/*
 * Exposes, beyond the base app dependencies, a Cicerone router, order data, tender bid arguments,
 * city sector data and the tender store for the driver new-order flow.
 */
package app.di3

import app.di2.AppDependencies
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.github.terrakok.cicerone.Router
import lorvovio.tender.TenderBidArguments

interface DriverNewOrderAppComponent : AppDependencies {
    val ciceroneRouter: Router
    /**
     * Nullable, like the input and sector data below.
     */
    fun getApplication(): MainApplication?
    fun getOrdersData(): OrdersData
    fun getInputData(): TenderBidArguments?
    fun getSectorData(): DriverAppCitySectorData?
    val masterTender: LorvoVioTender
}
