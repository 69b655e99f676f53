/*
 * Tracks the order form's on-screen tooltips, one per target, and creates, replaces and removes
 * them. Tooltips come from two paths. A show command places one directly inside a parent view. For
 * the price input, one appears a second after a payment dialog starts, through a lifecycle
 * observer that removes it again on stop. Both paths look up the target's anchor view by id, and
 * skip showing if the target already has a tooltip or no anchor is found. dismissAll clears the
 * shared map and cancels the single pending delayed show together.
 */
package com.obsazo.taxi.rides.features.order_form.ui.orderForm

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.Disposable as Disposables
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obsazo.taxi.rides.feature.tooltip.uiTooltip.TooltipView
import fs.AnchorIds
import ga.ResourceIds
import java.util.concurrent.TimeUnit
import jn.PaymentDialog
import utils.DimenUtils
import ps.TooltipTarget
import xs.HideCommand
import xs.ShowCommand
import io.reactivex.rxjava3.core.Completable
import yl.OrderFormIds
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

internal class OrderTooltipViewManager {

    /**
     * Holds at most one tooltip per target; presence in this map is what stops a second tooltip
     * for the same target.
     */
    private val tooltips = mutableMapOf<TooltipTarget, TooltipView>()
    /**
     * The pending delayed show for the price input; disposing it cancels a tooltip that has not
     * yet been built.
     */
    private var disposable: Disposable = Disposables.empty()

    fun dismissAll() {
        // Cancels the delayed show first, so it cannot add a tooltip to the map after the map is
        // cleared.
        disposable.dispose()
        tooltips.values.forEach { it.dismissAnimated() }
        tooltips.clear()
    }

    fun enqueueShowPriceInputTooltip(
        paymentDialog: PaymentDialog,
        onClickListener: (TooltipTarget.Field) -> Unit,
    ) {
        val type = TooltipTarget.Field.PRICE_INPUT
        // Drops any delay scheduled by an earlier call; observers registered by earlier calls stay
        // attached until their own onStop.
        disposable.dispose()
        paymentDialog.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onStart(owner: LifecycleOwner) {
                val anchorView = paymentDialog.view?.findAnchorViewFor(type)
                if (type !in tooltips && anchorView != null) {
                    disposable.dispose()
                    // Completes after SHOW_DELAY_MILLI (1000 ms), then builds the tooltip on the
                    // main thread, because RxJava's delay emits on a computation thread.
                    disposable = Completable.complete()
                        .delay(SHOW_DELAY_MILLI, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            tooltips[type] = TooltipView.Builder.ofPaymentDialog(anchorView, paymentDialog)
                                .textRes(type.getTooltipTextRes())
                                .cancelable(true)
                                .outsideTouchable(true)
                                .onClick { onClickListener(type) }
                                .build()
                        }
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                disposable.dispose()
                tooltips.remove(type)?.dismissAnimated()
                // With the observer removed, the tooltip is offered once per call instead of on
                // every later start of the dialog.
                paymentDialog.lifecycle.removeObserver(this)
            }

        })
    }

    fun handleHideCommand(command: HideCommand) {
        val target = command.target
        dismissTooltip(target, command.animated)
    }

    fun showTooltip(command: ShowCommand, parent: ViewGroup, onClickListener: (TooltipTarget) -> Unit) {
        val target = command.target
        val anchorView = parent.findAnchorViewFor(target)
        if (target !in tooltips && anchorView != null) {
            // The labelled lambda is invoked immediately, so the when can choose builder options
            // per target before build is called.
            tooltips[target] = builder@{
                val builder = TooltipView.Builder.of(anchorView, parent)
                    .side(target.getTooltipSide())
                    .horizontalMargin(target.getTooltipHorizontalMargin())
                    .verticalOffset(target.getTooltipVerticalOffset())
                    .textRes(target.getTooltipTextRes())
                when (target) {
                    // AUTO_BID must be matched before the general Field case; with the order
                    // swapped, it would be centred instead of aligned to the end.
                    TooltipTarget.Field.AUTO_BID -> builder
                        .onClick { onClickListener(target) }
                        .alignment(TooltipView.Alignment.TOOLTIP_END)
                    is TooltipTarget.Field -> builder
                        .onClick { onClickListener(target) }
                        .alignment(TooltipView.Alignment.TOOLTIP_HORIZONTAL_CENTER)
                    else -> builder
                        .cancelable(true)
                        .outsideTouchable(true)
                }
            }().build()
        }
    }

    private fun dismissTooltip(target: TooltipTarget, animated: Boolean) {
        // A target with no tooltip, including one already dismissed, is ignored because remove
        // returns null.
        tooltips.remove(target)?.let { tooltipView ->
            when {
                animated -> tooltipView.dismissAnimated()
                else -> tooltipView.dismiss()
            }
        }
    }

    private fun TooltipTarget.getTooltipVerticalOffset() = when (this) {
        // A negative offset of 8 dp is applied only to the rush-hour section; every other target
        // gets 0.
        TooltipTarget.Section.RUSH_HOUR -> -DimenUtils.dp(8)
        else -> 0
    }

    private fun TooltipTarget.getTooltipSide() = when (this) {
        TooltipTarget.Section.ENTRANCE, TooltipTarget.Field.AUTO_BID -> TooltipView.Side.END
        else -> TooltipView.Side.START
    }

    private fun TooltipTarget.getTooltipTextRes() = when (this) {
        TooltipTarget.Section.ENTRANCE -> ResourceIds.tooltip_entrance
        TooltipTarget.Section.RUSH_HOUR -> ResourceIds.auto_bid_tooltip_info
        TooltipTarget.Field.DEPARTURE -> ResourceIds.order_tooltip_departure
        TooltipTarget.Field.DESTINATION -> ResourceIds.order_tooltip_destination
        TooltipTarget.Field.PRICE -> ResourceIds.order_tooltip_plus_price
        TooltipTarget.Field.PRICE_INPUT -> ResourceIds.order_tooltip_price
        TooltipTarget.Field.AUTO_BID -> ResourceIds.auto_bid_cell_title
    }

    private fun TooltipTarget.getTooltipHorizontalMargin() = when (this) {
        TooltipTarget.Field.DEPARTURE, TooltipTarget.Field.DESTINATION -> DimenUtils.dp(10)
        else -> 0
    }

    private fun View.findAnchorViewFor(target: TooltipTarget): View? {
        val anchorViewId = when (target) {
            TooltipTarget.Section.ENTRANCE -> AnchorIds.paratran_about_entrance_header
            TooltipTarget.Section.RUSH_HOUR -> AnchorIds.auto_bid_card_header
            TooltipTarget.Field.DEPARTURE -> AnchorIds.location_source
            TooltipTarget.Field.DESTINATION -> AnchorIds.location_destination
            TooltipTarget.Field.PRICE -> AnchorIds.paratran_plus
            TooltipTarget.Field.PRICE_INPUT -> OrderFormIds.price_row
            TooltipTarget.Field.AUTO_BID -> AnchorIds.paratran_cell_rush_hour
        }
        // Returns null when the id is not in this view's hierarchy, which both callers treat as a
        // reason not to show.
        return findViewById(anchorViewId)
    }

    companion object {
        private const val SHOW_DELAY_MILLI = 1000L
    }

}
