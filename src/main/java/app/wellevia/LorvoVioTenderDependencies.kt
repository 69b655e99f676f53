/*
 * A provision interface with no logic: each getter hands one dependency to whatever component
 * depends on it, so an implementation has to supply all eleven.
 */
package app.wellevia

import app.neworder.BaseOrderAction
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.core.data.OrderTypeRepository
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import experiments.PriceFormatter
import experiments.RouteEstimator
import io.reactivex.rxjava3.subjects.PublishSubject
import lorvovio.tender.TenderBidArguments

/**
 * What the driver's city tender view (TenderDialogComponent) reads from the new-order component
 * that hosts it.
 */
interface LorvoVioTenderDependencies {
    fun getApplication(): MainApplication
    fun getOrdersData(): OrdersData
    fun getInputData(): TenderBidArguments
    fun getSectorData(): DriverAppCitySectorData
    fun getOrderAction(): BaseOrderAction
    /**
     * The element type is Any, and a PublishSubject<Any> also fits the PublishSubject<*> parameter
     * of LorvoVioTenderViewModel, so the same subject can be passed on there.
     */
    fun getPublishSubject(): PublishSubject<Any>
    fun getRouteEstimator(): RouteEstimator
    fun getPriceFormatter(): PriceFormatter
    fun getAppPreferences(): AppPreferences
    fun getOrderTypeRepository(): OrderTypeRepository
    fun getLorvoVioTender(): LorvoVioTender
}
