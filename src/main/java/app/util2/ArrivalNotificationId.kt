package app.util2

/**
 * Id of the driver's arrival notification for an order: derived from the arrival time alone, so
 * scheduling it and updating it later (with the same arrival time) reach the same notification.
 * Callers add their own offset.
 */
object ArrivalNotificationId {

    /**
     * The arrival time in whole seconds; two arrival times within the same second share an id.
     */
    fun fromArrivalTime(arrivalTime: Long): Int = (arrivalTime / 1000L).toInt()
}
