/*
 * A transient header banner that slides in at the top of the screen and removes itself from its
 * parent once it is hidden. Styling comes from the HeaderAlert styleable, first from XML
 * attributes in init and later from setStyle. A show runs the show animation, whose listener turns
 * on tap handling and starts the auto-hide timer. A hide, whether from a tap or the timer, runs
 * the hide animation, whose listener turns tap handling off, detaches the view and calls the hide
 * callback. Callers set text, icons and callbacks, then call showWithAnimation.
 */
package com.obsazo.taxi.rides.core.ui.header_alert

import app.ui.binding5.ActionsBinding
import colors.isLight
import app.ui.dpToPx
import app.ui.getStatusBarHeight
import app.ui.headeralert.HeaderAlertHideAnimation
import app.ui.headeralert.HeaderAlertShowAnimation
import insets.StatusBarAppearance
import mathext.roundToInt
import app.resources.AlertStyle
import uikit.AnimationResources
import app.resources.DefaultAttrs
import uikit.R
import app.resources.applyTextAppearance
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class HeaderAlertLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultAttrs.defaultStyleAttr,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var isSlideContent: Boolean = false

    // Time in milliseconds before the alert hides itself; -1 keeps it shown
    var duration: Long = DEFAULT_DURATION.toLong()

    /**
     * Inflates the title, subtitle and button child views into this layout, so they exist before
     * init applies styled attributes to them.
     */
    private val binding = ActionsBinding.inflate(LayoutInflater.from(context), this)

    private val onShowAnimation = HeaderAlertShowAnimation(this)

    private val onHideAnimation = HeaderAlertHideAnimation(this)

    private var onShowCallback: (() -> Unit)? = null

    private var onHideCallback: (() -> Unit)? = null

    private var onClickCallback: (() -> Unit)? = null

    private var onButtonClickCallback: (() -> Unit)? = null

    /**
     * Click listeners are bound only when the show animation ends, so taps during the slide-in do
     * nothing. The auto-hide countdown also starts only then, not when show is requested.
     */
    private val showAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            visibility = VISIBLE
        }

        override fun onAnimationEnd(animation: Animation) {
            bindClickListeners()
            scheduleAutoHide()
            onShowCallback?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    /**
     * Listeners are unbound as the hide starts, so repeated taps during the slide-out cannot start
     * another hide. Once the animation ends, the view is removed from its parent, so the same
     * instance has to be added back before it can be shown again.
     */
    private val hideAnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            unbindClickListeners()
        }

        override fun onAnimationEnd(animation: Animation) {
            visibility = GONE
            removeFromParent()
            onHideCallback?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    init {
        onShowAnimation.duration = resources.getInteger(AnimationResources.duration).toLong()
        onShowAnimation.interpolator = LinearInterpolator()

        onHideAnimation.duration = resources.getInteger(AnimationResources.duration).toLong()
        onHideAnimation.interpolator = LinearInterpolator()

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.HeaderAlert,
            defStyleAttr,
            defStyleRes
        )
        applyStyledAttributes(a)
        a.recycle()

        // Both values grow by the status bar height so the content sits below the bar. For
        // example, at density 3 with a 72px status bar, the minimum height is 168 + 72 = 240px.
        val updatedTopPadding =
            paddingTop + context.getStatusBarHeight()
        val updatedMinHeight =
            56f.dpToPx().roundToInt() + context.getStatusBarHeight()

        setPadding(paddingLeft, updatedTopPadding, paddingRight, paddingBottom)
        minHeight = updatedMinHeight
    }

    /**
     * Animation listeners are attached only while the view is in a window. Removing the view at
     * the end of a hide detaches it, which clears them here, and attaching it again restores them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onShowAnimation.setAnimationListener(showAnimationListener)
        onHideAnimation.setAnimationListener(hideAnimationListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onShowAnimation.setAnimationListener(null)
        onHideAnimation.setAnimationListener(null)
    }

    fun showWithAnimation() {
        startAnimation(onShowAnimation)
    }

    fun hideWithAnimation() {
        startAnimation(onHideAnimation)
    }

    fun setTitle(title: CharSequence?) {
        // Null or empty text collapses the title with GONE, so it takes no space. The text is
        // still assigned in both cases.
        if (title.isNullOrEmpty()) {
            binding.headerAlertTextviewTitle.visibility = GONE
        } else {
            binding.headerAlertTextviewTitle.visibility = VISIBLE
        }
        binding.headerAlertTextviewTitle.text = title
    }

    fun setTitle(@StringRes stringRes: Int) {
        // Resources.ID_NULL (0) is treated as "no title" rather than looked up as a string.
        if (stringRes != Resources.ID_NULL) {
            setTitle(context.getString(stringRes))
        } else {
            setTitle(null)
        }
    }

    fun setTitleColor(colors: ColorStateList) {
        binding.headerAlertTextviewTitle.setTextColor(colors)
    }

    fun setTitleTextAppearance(@StyleRes resId: Int) {
        binding.headerAlertTextviewTitle.applyTextAppearance(resId)
    }

    fun setSubtitle(subtitle: CharSequence?) {
        if (subtitle.isNullOrEmpty()) {
            binding.headerAlertTextviewSubtitle.visibility = GONE
        } else {
            binding.headerAlertTextviewSubtitle.visibility = VISIBLE
        }
        binding.headerAlertTextviewSubtitle.text = subtitle
    }

    fun setSubtitle(@StringRes stringRes: Int) {
        if (stringRes != Resources.ID_NULL) {
            setSubtitle(context.getString(stringRes))
        } else {
            setSubtitle(null)
        }
    }

    fun setSubtitleColor(colors: ColorStateList) {
        binding.headerAlertTextviewSubtitle.setTextColor(colors)
    }

    fun setSubtitleTextAppearance(@StyleRes resId: Int) {
        binding.headerAlertTextviewSubtitle.applyTextAppearance(resId)
    }

    fun setButtonIcon(icon: Drawable?) {
        // The button and its start view are shown only when there is an icon, so passing null
        // hides both.
        setButtonVisibility(icon != null)
        binding.headerAlertButton.icon = icon
    }

    fun setButtonIconRes(@DrawableRes iconResourceId: Int) {
        setButtonVisibility(iconResourceId != Resources.ID_NULL)
        binding.headerAlertButton.setIconResource(iconResourceId)
    }

    fun setButtonIconTint(tint: ColorStateList) {
        binding.headerAlertButton.iconTint = tint
    }

    fun setButtonVisibility(visible: Boolean) {
        binding.headerAlertViewStart.isVisible = visible
        binding.headerAlertButton.isVisible = visible
    }

    fun setOnShowListener(onShow: (() -> Unit)?) {
        onShowCallback = onShow
    }

    fun setOnHideListener(onHide: (() -> Unit)?) {
        onHideCallback = onHide
    }

    /**
     * Callbacks are read at tap time, not when listeners are bound, so they can be replaced while
     * the alert is on screen. A null callback falls back to hiding the alert.
     */
    fun setOnClickListener(onClick: (() -> Unit)?) {
        onClickCallback = onClick
    }

    fun setOnButtonClickListener(onClick: (() -> Unit)?) {
        onButtonClickCallback = onClick
    }

    /**
     * All HeaderAlert attributes are re-applied, so anything the style omits is reset. A style
     * with no buttonIcon hides the button, text appearances return to the AlertStyle defaults, and
     * duration returns to 3000.
     */
    fun setStyle(@StyleRes styleRes: Int) {
        if (styleRes == Resources.ID_NULL) {
            return
        }
        val a = context.obtainStyledAttributes(styleRes, R.styleable.HeaderAlert)
        applyStyledAttributes(a)
        a.recycle()
    }

    fun updateStatusBarStyle(@ColorInt backgroundColor: Int) {
        // Returns silently unless the context is itself an Activity with a window. It passes
        // whether backgroundColor is light to setLightStatusBars.
        val activity = context as? Activity ?: return
        val window = activity.window ?: return
        val lightIcons = backgroundColor.isLight()
        StatusBarAppearance(
            window,
            window.decorView
        ).setLightStatusBars(lightIcons)
    }

    private fun applyStyledAttributes(a: TypedArray) {
        // Only the default color of the state list becomes the background, and a missing attribute
        // leaves the current background as is.
        a.getColorStateList(R.styleable.HeaderAlert_backgroundColor)
            ?.defaultColor
            ?.let { backgroundColor -> setBackgroundColor(backgroundColor) }
        a.getDrawable(R.styleable.HeaderAlert_buttonIcon)
            .let { icon -> setButtonIcon(icon) }
        a.getColorStateList(R.styleable.HeaderAlert_buttonIconTint)
            ?.let { iconTint -> setButtonIconTint(iconTint) }
        a.getResourceId(
            R.styleable.HeaderAlert_titleTextAppearance,
            AlertStyle.defaultTitleStyle,
        ).let { textStyleResId ->
            setTitleTextAppearance(textStyleResId)
        }
        // Each text color is applied after its text appearance, so an explicit color overrides the
        // one the appearance sets.
        a.getColorStateList(R.styleable.HeaderAlert_titleTextColor)
            ?.let { textColor -> setTitleColor(textColor) }
        a.getResourceId(
            R.styleable.HeaderAlert_subtitleTextAppearance,
            AlertStyle.defaultSubtitleStyle,
        ).let { textStyleResId ->
            setSubtitleTextAppearance(textStyleResId)
        }
        a.getColorStateList(R.styleable.HeaderAlert_subtitleTextColor)
            ?.let { textColor -> setSubtitleColor(textColor) }
        duration = a.getInteger(
            R.styleable.HeaderAlert_duration,
            DEFAULT_DURATION
        ).toLong()
    }

    /**
     * The elvis return inside the argument list exits before postDelayed runs, so a duration of
     * exactly -1 schedules nothing. With 3000, the hide starts 3 seconds after the show animation
     * ends.
     */
    private fun scheduleAutoHide() {
        postDelayed(
            {
                runAutoHide()
            },
            duration.takeIf { it != -1L } ?: return,
        )
    }

    private fun runAutoHide() {
        hideWithAnimation()
    }

    /**
     * Root taps go to the click callback. Button taps prefer the button callback, then the click
     * callback. With neither set, a tap hides the alert, and a callback that is set must hide it
     * itself if needed.
     */
    private fun bindClickListeners() {
        binding.root.setOnClickListener {
            val callback = onClickCallback
            if (callback != null) {
                callback.invoke()
            } else {
                hideWithAnimation()
            }
        }
        binding.headerAlertButton.setOnClickListener {
            val buttonCallback = onButtonClickCallback
            val clickCallback = onClickCallback
            when {
                buttonCallback != null -> {
                    buttonCallback.invoke()
                }

                clickCallback != null -> {
                    clickCallback.invoke()
                }

                else -> {
                    hideWithAnimation()
                }
            }
        }
    }

    private fun unbindClickListeners() {
        binding.root.setOnClickListener(null)
        binding.headerAlertButton.setOnClickListener(null)
    }

    /**
     * Does nothing if there is no parent or the parent is not a ViewGroup.
     */
    private fun removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        /**
         * Milliseconds, used when the styled attributes give no duration.
         */
        private const val DEFAULT_DURATION = 3000
    }
}
