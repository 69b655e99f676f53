package com.obsazo.taxi.rides.ui.client.orderaccepted

import android.os.Bundle
import app.resources.drawables.ButtonItemUi
import app.clientorder.OrderView as ClientOrderAcceptedCallbacks
import com.obsazo.taxi.rides.core.data.data.Reason
import app.map.camera.MapCameraEvent as OrderEvent

interface OrderAcceptedView {
    fun attachView(view: ClientOrderAcceptedCallbacks)
    fun hideContent()
    /**
     * Both values are nullable, so a cancel without any chosen reason is accepted here.
     */
    fun cancelOrderWithReason(reasonId: Long?, reasonText: String?)
    fun showEmptyState()
    fun onBackPressed()
    fun showOrderAccepted()
    fun showDriverArrived()
    fun hideButtons()
    fun showCancelReasonText(cancelReasonText: String?)
    fun showCancelDialog()
    fun onReasonSelected(reason: Reason)
    fun onOrderEvent(event: OrderEvent)
    fun showCallButton()
    fun hideCallButton()
    fun showButton(button: ButtonItemUi)
    fun showLoader()
    fun dismissView()
    fun showPriceHint()
    fun showPrice(price: String?)
    fun showRoute()
    fun onCreate(extras: Bundle?)
    fun onDestroy()
    fun onResume()
    fun onStart()
    fun onStop()
    fun showTimer()
    /**
     * clickEvent defaults to null, so callers may omit it.
     */
    fun callToDriver(clickEvent: String? = null)
    fun openChat()
    fun selectReasonById(reasonId: Long)
    fun setBottomSheetHeight(height: Int)
    /**
     * Unlike cancelOrderWithReason, reasonId must be non-null and an explicit orderRepeat flag is
     * passed.
     */
    fun cancelOrderWithRepeat(reasonId: Long, reasonText: String?, orderRepeat: Boolean)
    fun showCancelConfirmation()
    fun hideCancelConfirmation()
    fun showRouteDetails()
    fun showCancelText(cancelReasonText: String?)
    fun expandBottomSheet()
    fun selectReason(reason: Reason)
}
