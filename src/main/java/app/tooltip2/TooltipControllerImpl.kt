/*
 * Presents a Tooltip as an Overlay. The init block registers one listener each for the tooltip's
 * show, hide and dismiss events. Each of these relays the event to its own list of overlay
 * callbacks and passes this controller. Callbacks added through addListener hear about dismissal.
 * show(Boolean) shows or hides the tooltip, isShown asks the tooltip directly, and hide() destroys
 * it.
 */
package app.tooltip2

import app.ui.events.Tooltip
import app.ui.events.Tooltip.DismissListener
import app.ui.events.Tooltip.HideListener
import app.ui.events.Tooltip.ShowListener
import ui.overlay.Overlay
import ui.overlay.Overlay.OverlayCallback
import ui.overlay.Overlay.OverlayDismissCallback
import ui.overlay.Overlay.OverlayListener
import java.util.concurrent.CopyOnWriteArrayList

class TooltipControllerImpl(private val tooltip: Tooltip) : Overlay {

    /**
     * Copy-on-write lists iterate over a snapshot, so a callback may add or remove listeners while
     * it is being notified without breaking the loop.
     */
    private val showListeners: CopyOnWriteArrayList<OverlayCallback> = CopyOnWriteArrayList()
    private val hideListeners: CopyOnWriteArrayList<OverlayDismissCallback> = CopyOnWriteArrayList()
    private val changeListeners: CopyOnWriteArrayList<OverlayListener> = CopyOnWriteArrayList()

    init {
        tooltip.addShowListener(object : ShowListener {
            override fun onShow(tooltip: Tooltip) {
                showListeners.forEach {
                    it.onOverlay(this@TooltipControllerImpl)
                }
            }
        })
        tooltip.addHideListener(object : HideListener {
            override fun onHide(tooltip: Tooltip) {
                hideListeners.forEach {
                    it.onOverlay(this@TooltipControllerImpl)
                }
            }
        })
        tooltip.addDismissListener(object : DismissListener {
            override fun onDismiss(tooltip: Tooltip) {
                changeListeners.forEach {
                    it.onOverlay(this@TooltipControllerImpl)
                }
            }
        })
    }

    override fun show(show: Boolean) {
        if (show) {
            tooltip.show()
        } else {
            tooltip.hide()
        }
    }

    override fun addListener(listener: OverlayListener) {
        changeListeners.add(listener)
    }

    override fun isShown(): Boolean {
        return tooltip.isShowing()
    }

    /**
     * Unlike show(false), this destroys the tooltip rather than only hiding it.
     */
    override fun hide() {
        tooltip.destroy()
    }

    override fun removeListener(listener: OverlayListener) {
        changeListeners.remove(listener)
    }
}
