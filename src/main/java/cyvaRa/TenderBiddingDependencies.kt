/*
 * Extends DriverNewOrderAppComponent with getters for the order repository, courier analytics and
 * tender manager that tender bidding needs.
 */
package cyvaRa

import app.di3.DriverNewOrderAppComponent
import app.driverorder.convert.DriverOrderRepository
import analytics.courier.CourierExecAnalytics
import com.obsazo.taxi.rides.managers.DriverTenderManager

interface TenderBiddingDependencies: DriverNewOrderAppComponent {
    fun getDriverOrderRepository(): DriverOrderRepository
    fun getCityCourierAnalytics(): CourierExecAnalytics
    fun getRidesManager(): DriverTenderManager
}
