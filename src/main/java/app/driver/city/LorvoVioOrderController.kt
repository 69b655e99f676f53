package app.driver.city

import com.obsazo.taxi.rides.core.data.data.WelleViaData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.OrdersData
import app.driver.model.Waypoint
import app.rides.tender.RoutePointType
import app.rides.tender.WayPointsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class LorvoVioOrderController {

    class AvailabilityFlow(
        private val upstream: Flow<Boolean>,
        private val outer: LorvoVioOrderController
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(AvailabilityFilter(collector, outer))
        }

        class AvailabilityFilter(
            private val downstream: FlowCollector<Boolean>,
            private val outer: LorvoVioOrderController
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                val current = outer.order
                // Every upstream value yields one emission; blocked cases emit false rather than
                // being dropped. The order is read at emission time, so a missing, courier or
                // routed order gives false.
                val allowed = outer.featureToggler.isEnabled() &&
                        value &&
                        current != null &&
                        !current.isCourierType() &&
                        !current.isThereRoutes()
                downstream.emit(allowed)
            }
        }
    }

    class ArrivalStages {

        class StageWithTimeMapper {
            suspend fun invokeStage(tender: WelleViaData, time: Long): Pair<String, Long> {
                return Pair(tender.stage, time)
            }
        }

        class ArrivalStageCheck {
            suspend fun invokeArrival(pair: Pair<String, Long>): Boolean {
                val stage = pair.first
                // Only these two stages count as arrival; any other stage, including unknown ones,
                // gives false.
                return stage == "driverarrived" ||
                        stage == "clientcoming"
            }
        }

        class ArrivalTimeEmitter(
            private val downstream: FlowCollector<Long>
        ) : FlowCollector<Pair<String, Long>> {

            override suspend fun emit(value: Pair<String, Long>) {
                // Keeps only the time and drops the stage.
                downstream.emit(value.second)
            }
        }

        class ActiveTenderPredicate(
            private val outer: LorvoVioOrderController
        ) {
            suspend fun invokeActive(tender: WelleViaData): Boolean {
                return outer.isActiveTender(tender)
            }
        }

        class CountdownFlow(
            private val arrivalTime: Long,
            private val outer: LorvoVioOrderController
        ) : Flow<Long> {

            override suspend fun collect(collector: FlowCollector<Long>) {
                invokeCountdown(collector)
            }

            // Emits the remaining waiting time once per second while the coroutine is active.
            private suspend fun invokeCountdown(collector: FlowCollector<Long>) {
                // Runs until the collecting coroutine is cancelled; delay and emit both give
                // cancellation points between ticks.
                while (coroutineContext.isActive) {
                    // Timeout and clock are re-read each tick, so config changes apply live. The
                    // value goes negative once the timeout has passed and keeps falling. Example:
                    // arrival 10_000, timeout 300_000, now 250_000 gives 60_000.
                    val remaining = (arrivalTime + outer.buildWaitingConfig().timeoutMillis()) -
                            System.currentTimeMillis()
                    collector.emit(remaining)
                    delay(1000L)
                }
            }
        }
    }

    class NotAcceptedFlow(
        private val upstream: Flow<WelleViaData>
    ) : Flow<WelleViaData> {

        override suspend fun collect(collector: FlowCollector<WelleViaData>) {
            upstream.collect(NotAcceptedFilter(collector))
        }

        class NotAcceptedFilter(
            private val downstream: FlowCollector<WelleViaData>
        ) : FlowCollector<WelleViaData> {

            override suspend fun emit(value: WelleViaData) {
                // Only tenders in the "driveraccept" stage are dropped; every other stage,
                // including unknown ones, passes through.
                if (value.stage != "driveraccept") {
                    downstream.emit(value)
                }
            }
        }
    }

    class LocatedOrderFlow(
        private val upstream: Flow<OrdersData>
    ) : Flow<OrdersData> {

        override suspend fun collect(collector: FlowCollector<OrdersData>) {
            upstream.collect(LocatedOrderFilter(collector))
        }

        class LocatedOrderFilter(
            private val downstream: FlowCollector<OrdersData>
        ) : FlowCollector<OrdersData> {

            override suspend fun emit(value: OrdersData) {
                val hasFrom = value.fromLocation1 != null
                val hasTo = value.toLocation != null
                // Orders missing either location are dropped silently, so downstream always gets
                // both endpoints.
                if (hasFrom && hasTo) {
                    downstream.emit(value)
                }
            }
        }
    }

    class RoutePairFlow(
        private val upstream: Flow<Pair<OrdersData?, Location>>,
        private val outer: LorvoVioOrderController
    ) : Flow<Pair<OrdersData, Waypoint>> {

        override suspend fun collect(collector: FlowCollector<Pair<OrdersData, Waypoint>>) {
            upstream.collect(RoutePairMapper(collector, outer))
        }

        class RoutePairMapper(
            private val downstream: FlowCollector<Pair<OrdersData, Waypoint>>,
            private val outer: LorvoVioOrderController
        ) : FlowCollector<Pair<OrdersData?, Location>> {

            override suspend fun emit(value: Pair<OrdersData?, Location>) {
                // A null order or a null waypoint throws, which ends collection of the whole flow
                // instead of skipping that item.
                val order = value.first ?: throw IllegalStateException("Order or waypoint is null")
                val loc = value.second
                val waypoint = outer.loadWaypoint(order, loc)
                    ?: throw IllegalStateException("Order or waypoint is null")
                downstream.emit(Pair(order, waypoint))
            }
        }
    }

    class PointAFlow(
        private val upstream: Flow<Pair<OrdersData, Waypoint>>
    ) : Flow<WayPointsModel> {

        override suspend fun collect(collector: FlowCollector<WayPointsModel>) {
            upstream.collect(PointAMapper(collector))
        }

        class PointAMapper(
            private val downstream: FlowCollector<WayPointsModel>
        ) : FlowCollector<Pair<OrdersData, Waypoint>> {

            override suspend fun emit(value: Pair<OrdersData, Waypoint>) {
                val currentOrder = value.first
                val loc = value.second
                // Every waypoint is typed as the route to point A, whatever its location.
                downstream.emit(WayPointsModel(loc, RoutePointType.TO_POINT_A, currentOrder))
            }
        }
    }

    class OrdersDataFlow(
        private val upstream: Flow<WelleViaData?>
    ) : Flow<OrdersData> {

        override suspend fun collect(collector: FlowCollector<OrdersData>) {
            upstream.collect(OrdersDataExtractor(collector))
        }

        class OrdersDataExtractor(
            private val downstream: FlowCollector<OrdersData>
        ) : FlowCollector<WelleViaData?> {

            override suspend fun emit(value: WelleViaData?) {
                // A null tender and a tender without orders data both throw and end collection, so
                // the upstream must not emit these.
                val orders = value?.ordersData
                    ?: throw IllegalStateException("Order is null")
                downstream.emit(orders)
            }
        }
    }

}
