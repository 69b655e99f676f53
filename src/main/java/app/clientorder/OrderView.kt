package app.clientorder

import androidx.annotation.StringRes
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.SafetyData
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import ordermodel.DriverInfo
import app.factories.single.PriceChangeParams
import order.model.RouteLocations
import app.ride.ui.DisplayStyle

/**
 * Screen commands for the order flow. Most elements come as show/hide pairs, so each shown element
 * needs its matching hide call to be removed.
 */
interface OrderView {
    fun showLoader()
    fun hideLoader()
    fun showSearchState()
    fun hideSearchState()
    fun showArrivalScreen()
    fun hideArrivalScreen()
    fun showFinishedState()
    fun hideAll()
    fun setButtonsEnabled(enable: Boolean)
    fun showPickup(location: Location)
    fun showDestination(location: Location)
    fun showDriverLocation(location: Location?)
    fun drawPickupMarker(location: Location?)
    fun drawDriverMarker(driver: DriverData?)
    fun moveCameraTo(location: Location?)
    fun updateMyLocation(loc: Location)
    fun showMyLocation()
    fun hideMyLocation()
    fun setMapPadding(height: Int)
    fun clearMap()
    fun setProgressVisible(show: Boolean)
    fun showRouteMarker()
    fun showMarkers(markers: RouteLocations?)
    fun hideRouteMarker()
    fun showRouteLoading()
    fun hideRouteLoading()
    fun applyRouteParams(params: PriceChangeParams)
    fun showTitle(text: String?)
    /**
     * The panel is shown for a specific order id, not just for its data.
     */
    fun showInfoPanel(orderId: Long, infoPanelData: InfoPanelData)
    fun hideInfoPanel()
    fun setCancelEnabled(show: Boolean)
    fun hideBottomSheet()
    /**
     * The list is untyped, so callers and implementers must agree on the element type.
     */
    fun showBottomSheet(bottomSheetList: ArrayList<Any>?)
    fun showPriceBlock()
    fun showPriceText(text: CharSequence?)
    fun showPriceAndCurrency(currency: String, price: String)
    fun showSupportButton()
    fun hideSupportButton()
    fun showCancelButton()
    fun hideCancelButton()
    fun showCompleteButton()
    fun hideCompleteButton()
    fun showSafetyButton()
    fun hideSafetyButton()
    fun showDriverCard()
    fun hideDriverCard()
    fun showRating()
    fun showShareButton()
    fun showCallButton()
    fun hideCallButton()
    fun showChatBadge()
    fun hideChatBadge()
    fun showDriverInfo(model: DriverInfo)
    fun showDriver(driver: DriverData)
    fun showReasonsList()
    /**
     * Reasons arrive untyped; CancelReasonPresenter produces them through ReasonMapper.
     */
    fun showCancelReasons(reasons: List<com.obsazo.taxi.rides.core.data.data.Reason>)
    fun showDoneReasons(reasons: List<*>)
    /**
     * The driver's cancel reason arrives as an Int code, unlike the Long and String reason ids
     * used elsewhere.
     */
    fun showCancelledByDriver(cancelReasonCode: Int, driverName: String?)
    fun showCancelReasonText(cancelReasonText: String)
    fun showError(message: String?)
    fun showErrorRes(@StringRes stringResId: Int)
    fun showDialog(title: String, subtitle: String)
    fun hideDialog()
    /**
     * The duration and its sign are passed separately, as milliseconds plus an isNegative flag.
     */
    fun startTimer(milliseconds: Long, isNegative: Boolean, timerView: DisplayStyle?)
    fun hideTimer()
    fun shareText(shareText: String)
    fun openUrl(url: String?)
    fun showActionNeededDialog()
    fun showOrderNumber(orderId: Long)
    fun hideOrderNumber()
    fun showSafetyData(data: SafetyData?)
    fun showStatusText(text: String?)
    fun showToast(text: String)
    fun showRetryButton()
    fun close()
}
