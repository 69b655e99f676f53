package ride

/**
 * The passenger's ride as RideRepository streams it: no ride, forwarded to other drivers, a ride under way,
 * or a ride shown minimized (driver avatar, route text "A - B", the manager's stage name).
 */
sealed class RideState {
    object Idle : RideState()
    object Forwarding : RideState()
    object Active : RideState()
    data class Minimized(val avatar: String, val text: String, val stage: String) : RideState()
}
