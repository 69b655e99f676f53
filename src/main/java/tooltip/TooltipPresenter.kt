/*
 * Shows a TooltipView in a full-screen panel window tied to the anchor's window, optionally after
 * a delay, and keeps it placed by feeding it anchor and bounds rectangles from layout listeners.
 * showTooltip sets the showing flag and either shows at once or posts a delayed show under a
 * token. showNow builds the view, registers listeners on the anchor, bounds and tooltip views,
 * then adds the window. dismiss and dismissNow both go through hideTooltip, which either cancels a
 * pending show or unregisters every listener and removes the window. The listener fields are
 * filled together in showNow and cleared together in hideTooltip.
 */
package tooltip

import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.core.os.HandlerCompat

import app.tooltip2.addGlobalLayoutListenerSafely
import app.tooltip2.computeRelativeBounds
import app.tooltip2.removeGlobalLayoutListenerSafely

import com.obsazo.taxi.rides.feature.tooltip.view.TooltipView

class TooltipPresenter(
    private val config: TooltipConfig,
) {
    private companion object {
        private const val TOKEN_BEFORE_SHOW = "TOKEN_BEFORE_SHOW"
    }

    private var onShow: (() -> Unit)? = null
    private var onShown: (() -> Unit)? = null
    private var onDismiss: (() -> Unit)? = null
    private var onHidden: (() -> Unit)? = null

    /**
     * pendingShow is true only while a delayed show is posted. showing stays true from showTooltip
     * until hideTooltip, including the delay, so isShowing is true before any view exists.
     */
    private var pendingShow: Boolean = false
    private var showing: Boolean = false

    private val context: Context = config.anchorView.context
    private val anchorView: View = config.anchorView
    private val boundsView: View? = config.boundsView
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Runs the delayed show on the main thread; hideTooltip cancels it by its token.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var tooltipView: TooltipView? = null
    private var attachListener: DetachCallbackListener? = null
    private var anchorListener: AnchorLayoutListener? = null
    private var boundsListener: BoundsLayoutListener? = null
    private var sizeListener: AnchorAndBoundsLayoutListener? = null

    fun isShowing(): Boolean {
        return showing
    }

    fun setOnShowListener(listener: (() -> Unit)?) {
        onShow = listener
    }

    fun setOnShownListener(listener: (() -> Unit)?) {
        onShown = listener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismiss = listener
    }

    fun setOnHiddenListener(listener: (() -> Unit)?) {
        onHidden = listener
    }

    fun showTooltip() {
        // Calls made while shown or pending are ignored, so one presenter adds at most one window
        // per show.
        if (showing) return
        showing = true

        onShow?.invoke()

        when {
            // A delay of zero or less shows the tooltip before showTooltip returns; a delay of 300
            // posts the show 300 ms later.
            config.delayBeforeShow <= 0L -> {
                showNow()
            }

            else -> {
                pendingShow = true

                // The token lets hideTooltip cancel only this callback. pendingShow is cleared
                // before showNow so that a later hide takes the full removal path.
                HandlerCompat.postDelayed(
                    handler,
                    {
                        pendingShow = false
                        showNow()
                    },
                    TOKEN_BEFORE_SHOW,
                    config.delayBeforeShow
                )
            }
        }
    }

    private fun showNow() {
        val newTooltipView = createTooltipView()
        // If the anchor leaves its window, the tooltip is dismissed at once without animation.
        val newAttachListener = DetachCallbackListener(doOnDetach = ::dismissNow)
        val newAnchorListener = AnchorLayoutListener(
            tooltipView = newTooltipView,
            anchorView = anchorView,
        )
        val newBoundsListener = BoundsLayoutListener(
            tooltipView = newTooltipView,
            boundsView = boundsView ?: anchorView,
        )
        // Sits on the tooltip view itself, so the tooltip's own layout or attach recomputes both
        // rectangles relative to it.
        val newSizeListener = AnchorAndBoundsLayoutListener(
            tooltipView = newTooltipView,
            anchorView = anchorView,
            boundsView = boundsView,
        )

        with(anchorView) {
            addOnAttachStateChangeListener(newAttachListener)
            addOnAttachStateChangeListener(newAnchorListener)
            addGlobalLayoutListenerSafely(newAnchorListener)
        }
        boundsView?.apply {
            addOnAttachStateChangeListener(newBoundsListener)
            addGlobalLayoutListenerSafely(newBoundsListener)
        }
        newTooltipView.apply {
            addOnAttachStateChangeListener(newSizeListener)
            addGlobalLayoutListenerSafely(newSizeListener)
        }

        // Kept so that hideTooltip unregisters exactly these instances.
        tooltipView = newTooltipView
        attachListener = newAttachListener
        anchorListener = newAnchorListener
        boundsListener = newBoundsListener
        sizeListener = newSizeListener

        // createLayoutParams reads anchorView.windowToken at this moment, so the anchor needs to
        // be attached to a window when the show runs.
        windowManager.addView(newTooltipView, createLayoutParams())
        newTooltipView.setContentVisible(isVisible = true, shouldAnimate = true)

        // onShown fires right after the fade-in starts, not when it ends.
        onShown?.invoke()
    }

    fun dismiss() {
        hideTooltip(animated = true)
    }

    fun dismissNow() {
        hideTooltip(animated = false)
    }

    private fun hideTooltip(animated: Boolean) {
        // Hiding while nothing is shown does nothing, so a detach and a click that both dismiss
        // are harmless.
        if (!showing) return

        // Dismissed during the delay: no view exists yet, so only the posted show is cancelled and
        // the flags are reset. onHidden fires, but onShown never did.
        if (pendingShow) {
            handler.removeCallbacksAndMessages(TOKEN_BEFORE_SHOW)
            pendingShow = false

            showing = false

            onHidden?.invoke()

            return
        }

        // Past the pending branch showNow has run, so the view is set; requireNotNull throws
        // IllegalStateException otherwise.
        val actualTooltipView = requireNotNull(tooltipView)

        sizeListener?.let(actualTooltipView::removeOnAttachStateChangeListener)
        sizeListener?.let(actualTooltipView::removeGlobalLayoutListenerSafely)

        boundsListener?.let { listener ->
            boundsView?.removeOnAttachStateChangeListener(listener)
        }
        boundsListener?.let { listener ->
            boundsView?.removeGlobalLayoutListenerSafely(listener)
        }

        anchorListener?.let(anchorView::removeOnAttachStateChangeListener)
        anchorListener?.let(anchorView::removeGlobalLayoutListenerSafely)

        // Removing this listener stops a later anchor detach from calling dismissNow for a tooltip
        // that is already gone.
        attachListener?.let(anchorView::removeOnAttachStateChangeListener)

        // Cleared so that the next showTooltip creates fresh instances.
        tooltipView = null
        attachListener = null
        anchorListener = null
        boundsListener = null
        sizeListener = null

        // The animated path keeps the window until the fade-out ends. If the anchor detaches
        // first, RemoveOnDetachListener removes the window early. doOnEnd removes that listener,
        // so the window is removed by only one of the two routes.
        if (animated) {
            val removeListener = RemoveOnDetachListener(
                tooltipView = actualTooltipView,
                presenter = this
            )

            anchorView.addOnAttachStateChangeListener(removeListener)

            actualTooltipView.setContentVisible(
                isVisible = false,
                shouldAnimate = true,
                doOnEnd = {
                    anchorView.removeOnAttachStateChangeListener(removeListener)
                    windowManager.removeView(actualTooltipView)
                }
            )
        } else {
            actualTooltipView.setContentVisible(
                isVisible = false,
                shouldAnimate = false
            )
            // The non-animated path removes the window synchronously.
            windowManager.removeView(actualTooltipView)
        }

        // Reset even while a fade-out is still running, so a new showTooltip may add a second
        // window before the old one is removed.
        showing = false

        onHidden?.invoke()
    }

    private fun createTooltipView(): TooltipView {
        return TooltipView(context).apply {
            contentTitleText = config.titleText
            contentSubtitleText = config.subtitleText
            contentButtonText = config.buttonText

            // Each click handler below dismisses only when its config flag is set.
            backButtonClickListener = {
                if (config.dismissOnBackClick) {
                    dismiss()
                }
            }

            // onDismiss runs on a button click whatever dismissOnButtonClick says, and before
            // dismiss, so it comes before onHidden.
            contentButtonClickListener = {
                onDismiss?.invoke()

                if (config.dismissOnButtonClick) {
                    dismiss()
                }
            }

            contentViewClickListener = {
                if (config.dismissOnTooltipClick) {
                    dismiss()
                }
            }

            // The tooltip view fills the MATCH_PARENT window, and this listener on it applies the
            // outside-click setting.
            setOnClickListener {
                if (config.dismissOnOutsideClick) {
                    dismiss()
                }
            }
        }
    }

    /**
     * A panel window on the anchor's token, full screen and translucent, with no gravity; the view
     * places its content from the rectangles it is given.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams =
        WindowManager.LayoutParams().apply {
            title = " "
            packageName = context.packageName
            token = anchorView.windowToken
            type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            gravity = Gravity.NO_GRAVITY
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED
            format = PixelFormat.TRANSLUCENT
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            flags = WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR
        }

    /**
     * Used only during an animated hide. It unregisters itself first so it fires once, then hides
     * the content instantly and removes the window.
     */
    class RemoveOnDetachListener(
        private val tooltipView: TooltipView,
        private val presenter: TooltipPresenter,
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)

            tooltipView.setContentVisible(
                isVisible = false,
                shouldAnimate = false
            )
            presenter.windowManager.removeView(tooltipView)
        }
    }

    /**
     * Runs its callback on detach only; attaching does nothing.
     */
    private class DetachCallbackListener(
        private val doOnDetach: () -> Unit,
    ) : View.OnAttachStateChangeListener {

        override fun onViewDetachedFromWindow(v: View) = doOnDetach.invoke()

        override fun onViewAttachedToWindow(v: View) = Unit
    }

    /**
     * Each listener reuses its own Rect objects, so the tooltip receives the same instances on
     * every update. takeIf hands over null when computeRelativeBounds returns false.
     */
    private class AnchorAndBoundsLayoutListener(
        private val tooltipView: TooltipView,
        private val anchorView: View,
        private val boundsView: View?,
    ) : ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

        private val anchorRect = Rect()
        private val boundsRect = Rect()

        override fun onGlobalLayout() = updateRects()

        override fun onViewAttachedToWindow(v: View) = updateRects()

        override fun onViewDetachedFromWindow(v: View) = updateRects()

        private fun updateRects() {
            val hasAnchorRect = anchorView.computeRelativeBounds(tooltipView, anchorRect)
            // A missing boundsView counts as having no bounds rectangle.
            val hasBoundsRect = boundsView?.computeRelativeBounds(tooltipView, boundsRect) ?: false

            tooltipView.anchorRect = anchorRect.takeIf { hasAnchorRect }
            tooltipView.boundsRect = boundsRect.takeIf { hasBoundsRect }
        }
    }

    /**
     * Updates only the anchor rectangle, on the anchor's layout and attach changes.
     */
    private class AnchorLayoutListener(
        private val tooltipView: TooltipView,
        private val anchorView: View,
    ) : ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

        private val anchorRect = Rect()

        override fun onGlobalLayout() = updateAnchorRect()

        override fun onViewAttachedToWindow(v: View) = updateAnchorRect()

        override fun onViewDetachedFromWindow(v: View) = updateAnchorRect()

        private fun updateAnchorRect() {
            val hasAnchorRect = anchorView.computeRelativeBounds(tooltipView, anchorRect)

            tooltipView.anchorRect = anchorRect.takeIf { hasAnchorRect }
        }
    }

    /**
     * Updates only the bounds rectangle, on the bounds view's layout and attach changes.
     */
    private class BoundsLayoutListener(
        private val tooltipView: TooltipView,
        private val boundsView: View,
    ) : ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

        private val boundsRect = Rect()

        override fun onGlobalLayout() = updateBoundsRect()

        override fun onViewAttachedToWindow(v: View) = updateBoundsRect()

        override fun onViewDetachedFromWindow(v: View) = updateBoundsRect()

        private fun updateBoundsRect() {
            val hasBoundsRect = boundsView.computeRelativeBounds(tooltipView, boundsRect)

            tooltipView.boundsRect = boundsRect.takeIf { hasBoundsRect }
        }
    }
}
