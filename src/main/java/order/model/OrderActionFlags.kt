package order.model

import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationData
import com.obsazo.taxi.rides.core.data.data.editorder.OrderModificationState

/**
 * Flags derived from the stage string; an unknown stage makes every stage-dependent flag false.
 */
class OrderActionFlags(
    stage: String,
    order: OrdersData,
    modification: OrderModificationData,
    allowModification: Boolean,
    rideStartBlocked: Boolean
) {
    /**
     * Same stage check as rideStarted, but also cleared by rideStartBlocked.
     */
    val rideStartEnabled: Boolean =
        !rideStartBlocked && stage == "driverstarttheride"
    val rideStarted: Boolean = stage == "driverstarttheride"
    val nocallOrFreeOrder: Boolean = order.isOrderShemeNocallOrFreeOrder &&
            (stage == "driveraccept" ||
                    stage == "driverarrived" ||
                    stage == "clientcoming")

    val modificationAllowed: Boolean = allowModification &&
            (stage == "clientcoming" ||
                    stage == "driverstarttheride" ||
                    stage == "driverarrived")

    /**
     * Editing needs "price" in editableFields, one of two pre-start stages, and no pending dialog
     * or label.
     */
    val priceEditable: Boolean =
        order.editableFields?.contains("price") == true &&
                (stage == "driverarrived" || stage == "clientcoming")
                && (modification.state !is OrderModificationState.PendingDialog) && (modification.state !is OrderModificationState.PendingLabel)

    /**
     * Stricter than editing: only in "clientcoming" and only with an Empty modification state.
     */
    val priceAddable: Boolean =
        order.editableFields?.contains("price") == true &&
                (stage == "clientcoming")
                && (modification.state is OrderModificationState.Empty)

    // The screen's three actions: the order card's price change, then support and sharing the ride,
    // which stand while the order runs (from the driver's accept to the ride).
    private val orderRunning: Boolean = stage == "driveraccept" || stage == "driverarrived" ||
            stage == "clientcoming" || stage == "driverstarttheride"
    val isPrimaryActionVisible: Boolean get() = priceEditable
    val isSecondaryActionVisible: Boolean get() = orderRunning
    val isTertiaryActionVisible: Boolean get() = orderRunning
    // The driver card's call stays off for no-call or free orders; the order card acts while its price is editable.
    val isDriverActionEnabled: Boolean get() = !nocallOrFreeOrder
    val isOrderActionEnabled: Boolean get() = priceEditable
}
