/*
 * Lists the getters a dependency graph uses to hand out the application, orders data, tender bid
 * arguments and city sector data. It also hands out the object typed PublishSubjectHolder as app
 * settings and the BaseOrderAction as the city repository. The interface also extends the order
 * info listener interface under a local alias.
 */
package arrivaltime

import app.order.info.OrderInfoListener as DependencyHolder
import app.driverorder.convert.PublishSubjectHolder
import app.neworder.BaseOrderAction
import lorvovio.tender.TenderBidArguments

import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData

interface DriverArrivalTimeComponent : DependencyHolder {
    fun getApplication(): MainApplication
    fun getOrdersData(): OrdersData
    fun getInputData(): TenderBidArguments
    fun getSectorData(): DriverAppCitySectorData
    fun getAppSettings(): PublishSubjectHolder

    fun getCityRepository() : BaseOrderAction
}
