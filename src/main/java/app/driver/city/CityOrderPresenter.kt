package app.driver.city

import android.content.Intent
import android.content.pm.ResolveInfo
import app.common.emptyString
import app.rides.tender.WayPointsModel
import app.result.NavigationResultKey
import app.util.DeviceInfo
import com.obsazo.taxi.rides.core.data.data.Location
import app.ui.buttons.ButtonAction
import com.obsazo.taxi.rides.ui.driver.navigationMap.models.OrderModificationModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

private class OrderActionMatcher(
    private val key: NavigationResultKey,
) : (Pair<*, *>) -> Boolean {

    override fun invoke(actionResult: Pair<*, *>): Boolean {
        // The key is matched by identity rather than equality, so only the same key instance
        // passes; checking the second element here is what lets ButtonActionExtractor cast safely.
        return actionResult.first === key && actionResult.second is ButtonAction
    }
}

private object ButtonActionExtractor : (Pair<*, *>) -> ButtonAction {

    override fun invoke(actionResult: Pair<*, *>): ButtonAction {
        // This throws ClassCastException unless the pair was first filtered by OrderActionMatcher.
        return actionResult.second as ButtonAction
    }
}

private class TickCollector(
    private val presenter: CityOrderPresenter
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        presenter.onTimeChanged(value)
    }
}

private class DelayFiveSeconds {
    suspend operator fun invoke() {
        // This waits 5000 ms, that is five seconds, and is cancellable like any delay.
        delay(5000L)
    }
}

private class OrderModificationHandlerRef(
    private val invoke: CityOrderPresenter,
) : (OrderModificationModel) -> Unit {

    override fun invoke(p1: OrderModificationModel) {
        invoke.handleOrderModification(p1)
    }
}

private class ErrorMessageEmitter {
    suspend fun FlowCollector<String>.invoke(error: Throwable) {
        // An error becomes one empty-string emission, so collectors receive a value instead of the
        // exception.
        emit(String.emptyString())
    }
}

private class ResultPassThrough

/**
 * isSameOrderIndex is ignored, and the route result passes through unchanged.
 */
private fun ResultPassThrough.invoke(
    result: WayPointsModel, isSameOrderIndex: Boolean
): WayPointsModel {

    return result
}

private class ResultCollector(
    private val presenter: CityOrderPresenter
) : FlowCollector<WayPointsModel> {

    override suspend fun emit(value: WayPointsModel) {
        presenter.onRouteAction(value)
    }
}

private class LocationChangeRef(
    private val invoke: CityOrderPresenter,
) : (Location) -> Unit {

    override fun invoke(location: Location) {
        invoke.onLocationChange(location)
    }
}

private class ExternalIntentHandlerRefA(
    private val resolveIntent: DeviceInfo,
) : (Intent, Int) -> List<ResolveInfo> {

    override fun invoke(intent: Intent, flags: Int): List<ResolveInfo> {

        val input = intent
        val flagsInt = flags

        return resolveIntent.resolveActivities(input, flagsInt)
    }
}

private class ExternalIntentHandlerRefB(
    private val resolveIntent: DeviceInfo,
) : (Intent, Int) -> List<ResolveInfo> {

    override fun invoke(intent: Intent, flags: Int): List<ResolveInfo> {

        val input = intent
        val flagsInt = flags

        return resolveIntent.resolveActivities(input, flagsInt)
    }
}
