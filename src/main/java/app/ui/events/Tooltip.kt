/*
 * Wraps a TooltipPresenter built from a TooltipConfig and passes its four callbacks on to lists of
 * Tooltip listeners. Callers get a Builder from builder(anchorView), set texts and optional
 * listeners, then call build. build assembles the config, creates the presenter and adds the
 * stored listeners to the new Tooltip. The presenter callbacks are wired once in init, so
 * listeners added later through the add methods are still reached. show, hide, isShowing and
 * destroy delegate straight to the presenter.
 */
package app.ui.events

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import java.util.concurrent.CopyOnWriteArrayList
import tooltip.TooltipConfig
import tooltip.TooltipPresenter

class Tooltip private constructor(
    private val controller: TooltipPresenter,
) {

    /**
     * Copy-on-write lists let a listener register another one while a notification is running: the
     * loop iterates over a snapshot, so the new listener is first called on the next event.
     */
    private val showListeners: CopyOnWriteArrayList<ShowListener> = CopyOnWriteArrayList()
    private val hideListeners: CopyOnWriteArrayList<HideListener> = CopyOnWriteArrayList()
    private val dismissListeners: CopyOnWriteArrayList<DismissListener> = CopyOnWriteArrayList()
    private val clickListeners: CopyOnWriteArrayList<ClickListener> = CopyOnWriteArrayList()

    /**
     * Each presenter callback is bound once to a notify method by function reference; these are
     * the only calls to the notify methods.
     */
    init {
        controller.setOnShowListener(::notifyShowListeners)
        controller.setOnShownListener(::notifyHideListeners)
        controller.setOnHiddenListener(::notifyDismissListeners)
        controller.setOnDismissListener(::notifyClickListeners)
    }

    private fun notifyShowListeners() {
        showListeners.forEach { it.onShow(this) }
    }

    private fun notifyHideListeners() {
        hideListeners.forEach { it.onHide(this) }
    }

    private fun notifyDismissListeners() {
        dismissListeners.forEach { it.onDismiss(this) }
    }

    private fun notifyClickListeners() {
        clickListeners.forEach { it.onClick(this) }
    }

    /**
     * Duplicates are not filtered, so adding one listener twice makes it run twice per event;
     * there is no way to remove a listener.
     */
    fun addClickListener(listener: ClickListener) {
        clickListeners.add(listener)
    }

    fun addDismissListener(listener: DismissListener) {
        dismissListeners.add(listener)
    }

    fun addShowListener(listener: ShowListener) {
        showListeners.add(listener)
    }

    fun addHideListener(listener: HideListener) {
        hideListeners.add(listener)
    }

    fun show() {
        controller.showTooltip()
    }

    fun hide() {
        controller.dismiss()
    }

    fun isShowing(): Boolean {
        return controller.isShowing()
    }

    fun destroy() {
        controller.dismissNow()
    }

    interface ClickListener {
        /**
         * Called when [tooltip] is clicked.
         * @param tooltip The tooltip that was clicked.
         */
        fun onClick(tooltip: Tooltip)
    }

    fun interface ShowListener {
        fun onShow(tooltip: Tooltip)
    }

    fun interface HideListener {
        fun onHide(tooltip: Tooltip)
    }

    fun interface DismissListener {
        fun onDismiss(tooltip: Tooltip)
    }

    companion object {
        fun builder(anchorView: View): Builder {
            return Builder(anchorView)
        }
    }

    class Builder(
        private val anchorView: View,
    ) {
        private val context: Context = anchorView.context

        private var customView: View? = null
        private var titleText: CharSequence? = null
        private var subtitleText: CharSequence? = null
        private var buttonText: CharSequence? = null
        private var showDelayMs: Long? = null

        private var trigger: ClickType? = null

        private var hideListener: HideListener? = null
        private var dismissListener: DismissListener? = null
        private var clickListener: ClickListener? = null

        /**
         * The string is resolved right away with the anchor view's context and stored as buttonText.
         */
        fun setText(@StringRes resId: Int): Builder {
            this.buttonText = context.getString(resId)
            return this
        }

        fun build(): Tooltip {
            // A missing trigger falls back to ANY_CLICK, which makes back, tooltip and outside
            // clicks all dismiss; any other trigger leaves only the button dismissing, since
            // dismissOnButtonClick is always true. A null delay becomes 0 milliseconds.
            val definitiveTrigger: ClickType = trigger ?: ClickType.ANY_CLICK
            val config = TooltipConfig(
                anchorView = anchorView,
                boundsView = customView,
                titleText = titleText,
                subtitleText = subtitleText,
                buttonText = buttonText,
                delayBeforeShow = showDelayMs ?: 0,
                dismissOnBackClick = definitiveTrigger == ClickType.ANY_CLICK,
                dismissOnButtonClick = true,
                dismissOnTooltipClick = definitiveTrigger == ClickType.ANY_CLICK,
                dismissOnOutsideClick = definitiveTrigger == ClickType.ANY_CLICK
            )
            val controller = TooltipPresenter(config)

            val tooltip = Tooltip(controller)

            // Each builder slot holds at most one listener, and a later setter call replaces it;
            // it is added here because the add methods exist only on the built Tooltip.
            hideListener?.let { tooltip.addHideListener(it) }
            dismissListener?.let { tooltip.addDismissListener(it) }
            clickListener?.let { tooltip.addClickListener(it) }

            return tooltip
        }

        /**
         * Passing null clears a previously set click listener. The lambda is wrapped in an object
         * expression because ClickListener is a plain interface, not a fun interface, so no SAM
         * conversion applies.
         */
        fun setOnClickListener(function: ((Tooltip) -> Unit)?): Builder = apply {
            clickListener = function?.let {
                object : ClickListener {
                    override fun onClick(tooltip: Tooltip) {
                        it(tooltip)
                    }
                }
            }
        }

        fun setOnHideListener(function: ((Tooltip) -> Unit)?): Builder = apply {
            hideListener = function?.let {
                object : HideListener {
                    override fun onHide(tooltip: Tooltip) {
                        it(tooltip)
                    }
                }
            }
        }

        /**
         * Задает текст второй строки тултипа
         */
        fun setSubtitle(@StringRes resId: Int): Builder {
            this.subtitleText = context.getString(resId)
            return this
        }

        /**
         * Задает текст первой строки тултипа
         */
        fun setTitle(@StringRes resId: Int): Builder {
            this.titleText = context.getString(resId)
            return this
        }
    }
}
