package app.driver.city

import app.driver.model.Waypoint
import app.rides.tender.RoutePointType
import app.rides.tender.WayPointsModel
import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import logging.LogFacade.ErrorHandler

class OrderPairFlow constructor(
    private val source: Flow<OrdersData>,
    private val controller: LorvoVioOrderController,
) : Flow<Pair<OrdersData, Waypoint>> {

    override suspend fun collect(collector: FlowCollector<Pair<OrdersData, Waypoint>>) {
        source.collect(object : FlowCollector<OrdersData> {
            override suspend fun emit(value: OrdersData) {
                val order = value
                // Each order's waypoint is fetched before that order is emitted, one at a time, so
                // output keeps source order and a slow fetch holds back the source.
                val waypoint = controller.fetchWaypoint(order)
                collector.emit(order to waypoint)
            }
        })
    }

}

class TargetPointFlow constructor(
    private val source: Flow<Pair<OrdersData, Waypoint>>,
) : Flow<WayPointsModel> {
    override suspend fun collect(collector: FlowCollector<WayPointsModel>) {
        source.collect(object : FlowCollector<Pair<OrdersData, Waypoint>> {
            override suspend fun emit(value: Pair<OrdersData, Waypoint>) {
                // Every pair becomes a TO_POINT_B model, with the order data carried along
                // unchanged.
                collector.emit(
                    WayPointsModel(
                        value.second,
                        RoutePointType.TO_POINT_B,
                        value.first
                    )
                )
            }
        })
    }
}

class ForwardIfNoError<T>(private val flowSource: Flow<T>) {
    suspend fun FlowCollector<T>.invoke(error: Throwable?) {
        // A non-null error emits nothing, so the collector simply completes.
        if (error == null) emitAll(flowSource)
    }
}

class WelleViaStageCheck {

    fun invokeOnTender(tender: WelleViaData): Boolean {

        val driverAcceptOrder = "driveraccept"
        val stage = tender.stage

        // This is an exact, case-sensitive match, and any other stage returns false.
        return driverAcceptOrder == stage
    }
}

class OrdersLocationPairMapper {

    fun invokeWithLocation(tender: WelleViaData, location: Location): Pair<OrdersData, Location> {

        val orders = tender.ordersData

        return orders to location
    }
}

class EmptyFlowOnError {

    /**
     * The error is dropped and nothing is emitted, so downstream completes normally instead of
     * failing.
     */
    suspend fun <T> FlowCollector<T>.invoke(error: Throwable) {
        emitAll(emptyFlow())
    }
}

class EmptyFlowOnErrorAlt {

    suspend fun <T> FlowCollector<T>.invoke(error: Throwable) {
        emitAll(emptyFlow())
    }
}

class ErrorReporter constructor(private val errorReporter: ErrorHandler) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        errorReporter.e(e)
    }
}
