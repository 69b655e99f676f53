/*
 * Bundles a native route with its traffic data and toll payment infos; every property read calls a
 * private external getter. fromNavigationState builds one from a packed navigation state and an
 * SDK context.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.navigation.PackedNavigationState

class TrafficRoute internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    val route: Route get() = _route()

    val traffic: Traffic get() = _traffic()

    val routeTollPaymentInfos: List<RouteTollPaymentInfo>
        get() = _routeTollPaymentInfos()

    companion object {
        /**
         * Get [TrafficRoute][TrafficRoute] from [PackedNavigationState][PackedNavigationState]
         *
         * @param navigationState packed navigation state is obtained from navigation.
         * @param context SDK context
         *
         * @return [TrafficRoute][TrafficRoute]
         */
        @JvmStatic
        external fun fromNavigationState(navigationState: PackedNavigationState, context: Context): TrafficRoute
    }

    private external fun _route(): Route

    private external fun _routeTollPaymentInfos(): List<RouteTollPaymentInfo>

    private external fun _traffic(): Traffic
}
