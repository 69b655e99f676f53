/*
 * Turns the rating bar into an input that takes only whole-star ratings, chosen by tapping a star
 * or through accessibility actions. setRating is the single path for changes: it rounds and clamps
 * the value, recomputes star bounds so filled stars grow by starScale towards starSizeFull,
 * notifies the listener and plays the optional animator on user changes. The touch position stored
 * from hotspot changes is mapped to a star in performClick. Accessibility support exposes the
 * rating as an integer range with scroll and set-progress actions.
 */
package com.obsazo.taxi.rides.core.ui.rating

import androidx.core.view.ViewCompat
import listeners.OnRatingChangeListener

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction
import android.view.accessibility.AccessibilityNodeInfo.RangeInfo

import kotlin.math.round
import kotlin.math.roundToInt

class RatingChoice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ratingChoiceStyle,
    defStyleRes: Int = 0
) : RatingBar(context, attrs, defStyleAttr, defStyleRes) {

    private var ratingChangeListener: OnRatingChangeListener? = null
    /**
     * Backing value for the overridden rating; it always holds a whole number within 0..starCount.
     */
    private var choiceRating = 0f

    var starSizeFull = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * Changing the scale recomputes star bounds at once without a layout pass, so an animation of
     * this value resizes the filled stars on every frame.
     */
    var starScale = 0f
        set(value) {
            if (field != value) {
                field = value
                updateStarBounds()
                invalidate()
            }
        }

    var accessibilityDescriptionProvider: ((Float) -> CharSequence)? = null

    private val touchPoint = Point()
    private var animator: Animator? = null

    init {
        val styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.RatingChoice, defStyleAttr, defStyleRes
        )
        starSizeFull = styledAttrs.getDimensionPixelSize(R.styleable.RatingChoice_starSizeFull, 0)

        val animatorRes = styledAttrs.getResourceId(R.styleable.RatingChoice_animator, 0)
        if (animatorRes != 0) {
            animator = AnimatorInflater.loadAnimator(context, animatorRes)
            // The loaded animator targets this view, so it can animate the view's properties.
            animator?.setTarget(this)
        }

        styledAttrs.recycle()
    }

    /**
     * Assignments through the property count as programmatic changes, so no accessibility update
     * and no animation start.
     */
    override var rating: Float
        get() = choiceRating
        set(value) {
            setRating(value, false)
        }

    fun setRating(rating: Float, fromUser: Boolean) {
        // kotlin.math.round rounds ties to the even number, so 3.6 becomes 4 while 2.5 becomes 2.
        val ratingValue = round(rating.coerceIn(0f, starCount.toFloat()))
        val isSame = ratingValue == choiceRating
        if (!isSame) {
            choiceRating = ratingValue
            updateStarBounds()
            invalidate()
            ratingChangeListener?.invoke(this, ratingValue, fromUser)
        }

        // Descriptions are refreshed only for user changes. Programmatic changes leave them to
        // onInitializeAccessibilityNodeInfo.
        if (!isSame && fromUser) {
            updateAccessibilityDescription()
        }

        // A programmatic call with an unchanged value does nothing further; a user tap on the
        // current rating still restarts the animation below.
        if (isSame && !fromUser) {
            return
        }

        val a = animator ?: return
        if (a.isRunning) {
            // A running animation is cancelled for a new user change but ended for a programmatic
            // one.
            if (fromUser) { a.cancel() } else { a.end() }
        }

        if (fromUser) {
            a.start()
        }
    }

    private fun getRatingDescription(): CharSequence? =
        accessibilityDescriptionProvider?.invoke(rating)

    // Grows a filled star from its regular size towards starSizeFull by starScale
    private fun scaleBounds(rect: Rect) {
        // Growth example: a 40px star with starSizeFull 60 and starScale 0.5 moves each edge out
        // by 5, giving 50px. At starScale 1 it reaches 60px.
        if (starScale == 0f) return
        val adjustHorizontal = ((starSizeFull - rect.width()) * starScale / 2f).roundToInt()
        val adjustVertical = ((starSizeFull - rect.height()) * starScale / 2f).roundToInt()
        rect.left -= adjustHorizontal
        rect.right += adjustHorizontal
        rect.top -= adjustVertical
        rect.bottom += adjustVertical
    }

    private fun handleAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        if (action == android.R.id.accessibilityActionSetProgress && arguments != null) {
            // This key is the platform's ACTION_ARGUMENT_PROGRESS_VALUE; values at or below zero
            // are ignored.
            val progress = arguments.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE", 0f)
            if (progress > 0f) {
                return rateFromAccessibility(progress)
            }
        }
        return false
    }

    private fun rateFromAccessibility(newRating: Float): Boolean {
        setRating(newRating, true)
        return true
    }

    private fun updateAccessibilityDescription() {
        setContentDescription(getRatingDescription())
        if (Build.VERSION.SDK_INT >= 30) {
            setStateDescription(getRatingDescription())
        }
    }

    override fun updateStarBounds() {
        super.updateStarBounds()
        // Only the filled stars are enlarged. In RTL these are counted from the right end of the
        // row, matching the fill drawn by RatingBar.
        repeat(ratingInt) { idx ->
            val starIndex = if (isRtl()) { starCount - 1 - idx } else { idx }
            scaleBounds(starBounds[starIndex])
        }
    }

    override fun dispatchDrawableHotspotChanged(x: Float, y: Float) {
        super.dispatchDrawableHotspotChanged(x, y)
        // The last hotspot position stands in for the touch location when performClick runs.
        touchPoint.set(x.roundToInt(), y.roundToInt())
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        if (ViewCompat.getAccessibilityDelegate(this) != null) {
            return
        }

        // Reports the star count and the number of filled stars to accessibility events.
        event.itemCount = starCount
        event.currentItemIndex = ratingInt
    }

    override fun onInitializeAccessibilityNodeInfo(infoArg: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(infoArg)
        if (ViewCompat.getAccessibilityDelegate(this) != null || !isEnabled) {
            return
        }

        infoArg.contentDescription = getRatingDescription()
        if (Build.VERSION.SDK_INT >= 30) {
            infoArg.stateDescription = getRatingDescription()
        }
        // Exposed as an integer range from 0 to starCount.
        infoArg.rangeInfo = RangeInfo.obtain(RangeInfo.RANGE_TYPE_INT, 0f, starCount.toFloat(), rating)
        // Scrolling backward is offered only above 1, so scroll actions never lower the rating to
        // 0.
        if (rating > 1f) {
            infoArg.addAction(AccessibilityAction.ACTION_SCROLL_BACKWARD)
        }

        if (rating < starCount) {
            infoArg.addAction(AccessibilityAction.ACTION_SCROLL_FORWARD)
        }
        infoArg.addAction(AccessibilityAction.ACTION_SET_PROGRESS)
    }

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        // Handlers in the superclass run first; only unhandled actions reach the rating logic.
        if (super.performAccessibilityAction(action, arguments)) return true

        if (ViewCompat.getAccessibilityDelegate(this) != null || !isEnabled) return false

        return when (action) {
            AccessibilityNodeInfo.ACTION_SCROLL_FORWARD -> rateFromAccessibility(rating + 1)
            // Both scroll actions move by one star, and setRating clamps the result.
            AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD -> rateFromAccessibility(rating - 1)
            else -> handleAccessibilityAction(action, arguments)
        }
    }

    override fun performClick(): Boolean {
        val hitRect = Rect()
        // Each star's hit area grows by half the spacing on each side and by the full spacing
        // vertically, so taps in the gaps still select a star.
        val starIndex = starBounds.indexOfFirst {
            hitRect.set(it)
            hitRect.inset(-starSpace / 2, -starSpace)
            hitRect.contains(touchPoint.x, touchPoint.y)
        }
        if (starIndex != -1) {
            // With 5 stars, a tap on the second star from the left selects 2 in LTR and 4 in RTL.
            val targetRating = if (isRtl()) starCount - starIndex else starIndex + 1
            setRating(targetRating.toFloat(), true)
        }
        return super.performClick()
    }

    fun setOnRatingBarChangeListener(listener: OnRatingChangeListener) {
        ratingChangeListener = listener
    }
}
