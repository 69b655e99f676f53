/*
 * Declares, without implementations, the operations a screen for an accepted order calls on its
 * handler: attaching and detaching a callbacks object, forwarding Android lifecycle and map
 * readiness, reacting to clicks on cancel, repeat, safety, price, route, support and sharing, and
 * submitting complaints or cancel reasons.
 */
package com.obsazo.taxi.rides.ui.client.orderaccepted

import android.os.Bundle
import app.resources.drawables.ButtonItemUi
import app.clientorder.OrderView as ClientOrderAcceptedCallbacks
import com.obsazo.taxi.rides.core.data.data.Reason
import app.map.camera.MapCameraEvent as OrderEvent

interface OrderAcceptedView {
    /**
     * The parameter type is app.clientorder.OrderView, imported under the alias
     * ClientOrderAcceptedCallbacks.
     */
    fun attachView(view: ClientOrderAcceptedCallbacks)
    fun onContentShown()
    fun sendComplaint(reasonId: Long?, reasonText: String?)
    fun onBottomSheetExpanded()
    fun onBackClick()
    fun onRepeatClick()
    fun onOnTheWayClick()
    fun onRepeatOrderDecline()
    fun onCancelOrder(cancelReasonText: String)
    fun onConfirmCancel()
    fun cancelOrderWithReason(reason: Reason)
    /**
     * OrderEvent is the import alias of app.map.camera.MapCameraEvent, so the events passed here
     * are map camera events.
     */
    fun onOrderEvent(event: OrderEvent)
    fun onCancelClick()
    fun onCancelOrderClick()
    fun onSafetyButtonClick(button: ButtonItemUi)
    fun onSafetyClick()
    fun release()
    fun onPriceClick()
    fun onPriceChangeButtonClick(price: String)
    fun onRouteClick()
    fun onCreate(extras: Bundle?)
    fun onDestroy()
    fun onResume()
    fun onStart()
    fun onStop()
    fun hideTimer()
    /**
     * clickEvent defaults to null, so callDriver() with no argument and callDriver(null) reach an
     * implementation the same way.
     */
    fun callDriver(clickEvent: String? = null)
    fun onSupportClick()
    fun onReasonClicked(reasonId: Long)
    fun onContentHeightChanged(height: Int)
    /**
     * Unlike sendComplaint, reasonId must be non-null and an explicit orderRepeat flag is
     * passed.
     */
    fun onCancelReasonSent(reasonId: Long, reasonText: String?, orderRepeat: Boolean)
    fun onMapReady()
    fun detachView()
    fun onPrimaryClick()
    fun onRepeatOrder(cancelReasonText: String)
    fun loadMore()
    fun completeOrderWithProblem(reason: Reason)
    fun onPriceChangeCancel()
    fun onSafetyDialogClosed()
    fun onDemoCancelClick()
    fun onDemoOverlayClose()
    fun onShareClick()
    fun onRetry()
    fun cancelOrder()
}
