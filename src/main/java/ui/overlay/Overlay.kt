/*
 * Declares a showable overlay with show, hide and listener registration, plus three single-method
 * callback interfaces, of which only OverlayListener receives a non-null overlay.
 */
package ui.overlay

interface Overlay {

    fun show(shouldAnimate: Boolean)

    fun isShown(): Boolean

    fun hide()

    fun addListener(listener: OverlayListener)

    fun removeListener(listener: OverlayListener)

    fun interface OverlayDismissCallback {

        fun onOverlay(overlay: Overlay?)
    }

    fun interface OverlayCallback {

        fun onOverlay(overlay: Overlay?)
    }

    fun interface OverlayListener {

        fun onOverlay(overlay: Overlay)
    }
}
