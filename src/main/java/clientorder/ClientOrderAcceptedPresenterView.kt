package clientorder

import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.Reason

/**
 * The order-accepted screen's own commands (dialogs, markers, title, price and list state), besides
 * those of app.clientorder.OrderView; ClientOrderAcceptedFragment implements both.
 */
interface ClientOrderAcceptedPresenterView : app.clientorder.OrderView {
    fun applyTimerPrimaryColor()
    fun applyTimerSecondaryColor()
    fun centerOn(location: Location)
    fun clearArguments()
    fun dismissCancelReasons()
    fun dismissDriverInfoDialog()
    fun dismissPriceChangeDialog()
    fun dismissPriceChangePendingDialog()
    fun dismissPriceChangeWait()
    fun drawConveyorMarker(loc: Location)
    fun drawStopoverMarker(location: Location)
    fun hideOnTheWayButton()
    fun hidePriceView()
    fun hideShareButton()
    fun removeConveyorMarker()
    fun removeMyLocationMarker()
    fun requestCancelOrder()
    fun resetBottomSheet()
    fun setSafetyButtonVisible(enable: Boolean)
    fun setTitle(title: String, subtitle: String?)
    fun setTitlePadding()
    override fun share(shareText: String?)
    fun showCancelDialog()
    fun showDrivingState()
    fun showListError(show: Boolean)
    fun showListLoading(show: Boolean)
    fun showOnTheWayButton(stringResId: Int)
    override fun showPrice(currency: String?, price: String?)
    fun showPriceChangeErrorDialog()
    fun showPriceChangePending()
    fun showPriceView()
    override fun showProblemReasons(reasons: List<Reason>)
    fun showRepeatOrderDialog(cancelReasonText: String)
    fun showSafetyTooltip(text: String?)
}
