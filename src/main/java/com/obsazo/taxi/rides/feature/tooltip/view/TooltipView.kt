/*
 * Shows a tooltip card beside an anchor rectangle, keeping it inside optional bounds. The three
 * text properties show or hide their child views, then update the container, the divider and the
 * accessibility descriptions. onMeasure sizes the content from the space left after padding and
 * the arrow, and onLayout uses those measured sizes. onLayout insets the bounds, picks the anchor
 * or the view's centre, places the content vertically and then horizontally, and points the pivot
 * and the background arrow at the anchor. Showing and hiding go through the visibility animator,
 * and the back key goes through a tracked down/up pair.
 */
package com.obsazo.taxi.rides.feature.tooltip.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import app.resources.R
import kotlin.math.roundToInt
import view.effects.SegmentedBackgroundDrawable
import view.effects.ViewVisibilityAnimator
import kotlin.math.max

/**
 * Only contentView is measured and placed. The view's own size comes from the incoming specs
 * rather than the content, so anchorRect and boundsRect are read in this view's local coordinates.
 */
class TooltipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * These scratch rects are reused on every layout pass: the inset bounds, the anchor used for
     * layout, and the computed content frame.
     */
    private val layoutBounds = Rect()
    private val anchorLayoutRect = Rect()
    private val contentLayoutRect = Rect()

    private val contentView: View
    private val titleView: TextView
    private val subtitleView: TextView
    private val contentButton: Button
    private val textContainer: View
    private val buttonDivider: View

    /**
     * Used both as the gap between the anchor and the content and as height held back while
     * measuring.
     */
    private val arrowHeight: Int
    private val contentPadding: Int

    /**
     * A separate flag is needed because anchorRectValue is never null, so an empty rect alone
     * could not tell "no anchor" apart from a zero-size anchor.
     */
    private var hasAnchorRect = false
    private val anchorRectValue = Rect()
    private val backgroundDrawable: SegmentedBackgroundDrawable

    private val visibilityAnimator: ViewVisibilityAnimator

    /**
     * The getter hands out a copy and the setter copies its argument, so callers never share the
     * stored Rect. Layout is requested only on a real change, so setting an equal rect twice does
     * nothing.
     */
    var anchorRect: Rect?
        get() = if (hasAnchorRect) Rect(anchorRectValue) else null
        set(value) {
            if (value == null && hasAnchorRect) {
                anchorRectValue.setEmpty()
                hasAnchorRect = false
                requestLayout()
                invalidate()
            }
            // Rect equality compares the four coordinates, not identity.
            if (value != null && (!hasAnchorRect || anchorRectValue != value)) {
                anchorRectValue.set(value)
                hasAnchorRect = true
                requestLayout()
                invalidate()
            }
        }

    private var hasBoundsRect = false
    private val boundsRectValue = Rect()

    /**
     * Clears or copies in the same way as anchorRect. When unset, onLayout uses the whole measured
     * area.
     */
    var boundsRect: Rect?
        get() = if (hasBoundsRect) Rect(boundsRectValue) else null
        set(value) {
            if (value == null && hasBoundsRect) {
                boundsRectValue.setEmpty()
                hasBoundsRect = false
                requestLayout()
                invalidate()
            }
            if (value != null && (!hasBoundsRect || boundsRectValue != value)) {
                boundsRectValue.set(value)
                hasBoundsRect = true
                requestLayout()
                invalidate()
            }
        }

    var contentTitleText: CharSequence?
        get() = titleView.text
        set(value) {
            titleView.text = value
            // Null or empty text makes the title GONE, so it takes no space in the layout.
            titleView.isVisible = !value.isNullOrEmpty()
            // This must run after the child visibility is set, because updateContainerVisibility
            // reads isVisible back from the children.
            updateContainerVisibility()
            updateContentDescription()
        }

    var contentSubtitleText: CharSequence?
        get() = subtitleView.text
        set(value) {
            subtitleView.text = value
            subtitleView.isVisible = !value.isNullOrEmpty()
            updateContainerVisibility()
            updateContentDescription()
        }

    var contentButtonText: CharSequence?
        get() = contentButton.text
        set(value) {
            contentButton.text = value
            contentButton.isVisible = value.isNullOrEmpty() == false
            updateContainerVisibility()
            updateContentDescription()
        }

    /**
     * The listener is re-wrapped only when a different lambda is assigned. Null clears the content
     * view's listener.
     */
    var contentViewClickListener: (() -> Unit)? = null
        set(value) {
            if (field != value) {
                field = value
                contentView.setOnClickListener(value?.wrapClickListener())
            }
        }

    var contentButtonClickListener: (() -> Unit)? = null
        set(value) {
            if (field != value) {
                field = value
                contentButton.setOnClickListener(value?.wrapClickListener())
            }
        }

    /**
     * Called on release of a tracked back press; see dispatchKeyEvent.
     */
    var backButtonClickListener: (() -> Unit)? = null

    init {
        val resources = context.resources
        // Passing this as root attaches the inflated views as children, so the lookups below find
        // them.
        val root = inflate(context, R.layout.tooltip, this)
        contentView = root.findViewById(R.id.tooltip_content)
        titleView = root.findViewById(R.id.tooltip_content_title)
        subtitleView = root.findViewById(R.id.tooltip_content_description)
        contentButton = root.findViewById(R.id.tooltip_content_button)
        textContainer = root.findViewById(R.id.tooltip_content_text_container)
        buttonDivider = root.findViewById(R.id.tooltip_content_button_divider)
        arrowHeight = resources.getDimensionPixelSize(R.dimen.tooltip_arrow_height)
        contentPadding = resources.getDimensionPixelSize(R.dimen.tooltip_padding)
        backgroundDrawable = SegmentedBackgroundDrawable(context)
        visibilityAnimator = ViewVisibilityAnimator(contentView)

        // Children are not clipped to this view's padding or to their own bounds.
        clipToPadding = false
        clipChildren = false

        contentDescription = null
        // The container is skipped by accessibility, and the descriptions are placed on
        // contentView and the button instead.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // Running the setters with null hides the title, subtitle, button, text container and
        // divider, and sets both descriptions.
        contentTitleText = null
        contentSubtitleText = null
        contentButtonText = null
        contentButtonClickListener = null
        // The tooltip starts hidden, without animation.
        setContentVisible(false, false)

        contentView.background = backgroundDrawable
    }



    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val bounds = layoutBounds
        // Without bounds, the whole measured size of the view is used.
        if (hasBoundsRect) {
            bounds.set(boundsRectValue)
        } else {
            bounds.set(0, 0, measuredWidth, measuredHeight)
        }

        // Insets every edge by contentPadding. The max calls keep the rect from inverting: with
        // width 20 and padding 16, left is 16 and right is max(16, 4) = 16, so the width is 0.
        bounds.left += contentPadding
        bounds.top += contentPadding
        bounds.right = max(bounds.left, bounds.right - contentPadding)
        bounds.bottom = max(bounds.top, bounds.bottom - contentPadding)

        val anchor = anchorLayoutRect
        if (hasAnchorRect) {
            anchor.set(anchorRectValue)
        } else {
            // With no anchor, a zero-size point at the centre of the padded area is used. For
            // example, width 400 with padding 20 left and 40 right gives x = 20 + 340/2 = 190.
            val x = paddingLeft + (measuredWidth - paddingLeft - paddingRight) / 2
            val y = paddingTop + (measuredHeight - paddingTop - paddingBottom) / 2
            anchor.set(x, y, x, y)
        }

        // Vertical placement runs before horizontal placement, and both write into
        // contentLayoutRect.
        positionContent(contentView, anchorLayoutRect, layoutBounds, arrowHeight, contentLayoutRect)

        // True when the content ended up below the anchor, so the arrow and the pivot sit on the
        // card's top edge; otherwise they sit on its bottom edge.
        val atTop = contentLayoutRect.top >= anchorLayoutRect.bottom
        contentView.pivotX = calculatePivotX(contentLayoutRect, anchorLayoutRect).toFloat()
        contentView.pivotY = when(atTop) {
            true -> 0f
            false -> contentView.measuredHeight.toFloat()
        }
        backgroundDrawable.setAtTop(atTop)
        // Uses the same x as the pivot, so the arrow points at the anchor's centre.
        backgroundDrawable.setArrowOffset(contentView.pivotX.roundToInt())

        contentView.layout(
            contentLayoutRect.left,
            contentLayoutRect.top,
            contentLayoutRect.right,
            contentLayoutRect.bottom
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val withPadding = paddingLeft + paddingRight
        val heightPadding = paddingTop + paddingBottom

        // An UNSPECIFIED spec is passed through. Otherwise the content gets at most the size minus
        // padding and both content insets: 360 wide with no padding and contentPadding 16 gives at
        // most 328.
        val contentWidth = if (widthMode == MeasureSpec.UNSPECIFIED) {
            makeUnspecifiedSpec()
        } else {
            makeAtMostSpec(max(0, widthSize - withPadding - 2 * contentPadding))
        }

        val contentHeight = if (heightMode == MeasureSpec.UNSPECIFIED) {
            makeUnspecifiedSpec()
        } else {
            // The height also subtracts arrowHeight once, for the arrow gap. The result is clamped
            // at 0.
            makeAtMostSpec(
                max(
                    0,
                    heightSize - heightPadding - arrowHeight - 2 * contentPadding,
                )
            )
        }

        // This must run before layout, which reads the content's measured width and height.
        contentView.measure(contentWidth, contentHeight)

        // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and the suggested minimum
        // for UNSPECIFIED, so the content size never affects this view's size.
        val measuredWidth = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val measuredHeight = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * isVisible, shouldAnimate and doOnEnd are passed unchanged to the animator.
     */
    fun setContentVisible(isVisible: Boolean, shouldAnimate: Boolean, doOnEnd: (() -> Unit)? = null) {
        visibilityAnimator.animateVisibility(isVisible, shouldAnimate, doOnEnd)
    }

    private fun positionContent(
        contentView: View,
        anchorLayoutRect: Rect,
        boundsLayoutRect: Rect,
        anchorSpacing: Int,
        rect: Rect
    ) {
        positionVertically(contentView, anchorLayoutRect, boundsLayoutRect, anchorSpacing, rect)
        positionHorizontally(contentView, anchorLayoutRect, boundsLayoutRect, rect)
    }

    // Places the content above the anchor, or below it when it does not fit at the top;
    // falls back to above when the lower position overflows the bounds.
    private fun positionVertically(
        contentView: View,
        anchorLayoutRect: Rect,
        boundsLayoutRect: Rect,
        anchorSpacing: Int,
        rect: Rect
    ) {
        val contentHeight = contentView.measuredHeight
        // With anchor top 100, spacing 10 and height 120, top is -30. If the bounds top is 16, the
        // content moves below to anchor.bottom + 10. When neither side fits, the above position is
        // kept even though it crosses the bounds top.
        var top = anchorLayoutRect.top - anchorSpacing - contentHeight
        var bottom = top + contentHeight

        if (top < boundsLayoutRect.top) {
            top = anchorLayoutRect.bottom + anchorSpacing
            bottom = top + contentHeight
        }

        if (bottom > boundsLayoutRect.bottom) {
            top = anchorLayoutRect.top - anchorSpacing - contentHeight
            bottom = top + contentHeight
        }

        rect.top = top
        rect.bottom = bottom
    }

    private fun positionHorizontally(
        contentView: View,
        anchorLayoutRect: Rect,
        boundsLayoutRect: Rect,
        rect: Rect
    ) {
        val contentWidth = contentView.measuredWidth
        // The content starts centred on the anchor.
        var left = anchorLayoutRect.centerX() - contentWidth / 2
        var right = left + contentWidth
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            // In LTR the right edge is clamped first and the left edge second, so the left clamp
            // wins on a too-wide card. With bounds 16..344 and width 400, the result is 16..416.
            if (right > boundsLayoutRect.right) {
                left = boundsLayoutRect.right - contentWidth
                right = left + contentWidth
            }
            if (left < boundsLayoutRect.left) {
                left = boundsLayoutRect.left
                right = left + contentWidth
            }
        } else {
            // In RTL the order is reversed, so the right edge wins. The same numbers give
            // -56..344.
            if (left < boundsLayoutRect.left) {
                left = boundsLayoutRect.left
                right = left + contentWidth
            }
            if (right > boundsLayoutRect.right) {
                left = boundsLayoutRect.right - contentWidth
                right = left + contentWidth
            }

        }

        rect.left = left
        rect.right = right
    }

    /**
     * Returns the anchor's centre in content-local x, clamped to the content's span. With content
     * 50..250, an anchor centre of 150 gives 100, and an anchor centre of 30 gives 0.
     */
    private fun calculatePivotX(contentRect: Rect, anchorRect: Rect): Int {
        return anchorRect.centerX()
            .coerceIn(contentRect.left, contentRect.right) - contentRect.left
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val dispatcherState = keyDispatcherState
        // Without a dispatcher state the back key goes through normal dispatch.
        if (keyCode == KeyEvent.KEYCODE_BACK && dispatcherState != null) {
            // Only the first down press starts tracking. Repeated downs fall to the last branch.
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                dispatcherState.startTracking(event, this)
            } else if (event.action == KeyEvent.ACTION_UP) {
                when (dispatcherState.isTracking(event) && !event.isCanceled) {
                    // A tracked, uncancelled release is consumed even when no listener is set.
                    true -> backButtonClickListener?.invoke()
                    false -> if (!super.dispatchKeyEvent(event)) return false
                }
            } else {
                if (!super.dispatchKeyEvent(event)) return false
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    private fun updateContentDescription() {
        val title = contentTitleText ?: ""
        val subtitle = contentSubtitleText ?: ""
        val buttonText = contentButtonText ?: ""
        // Parts are always joined with a space: title "Hi" with no subtitle gives "Hi ".
        contentView.contentDescription = "$title $subtitle"
        contentButton.contentDescription = "$title $buttonText"
    }

    private fun updateContainerVisibility() {
        // The text container shows when a title or a subtitle is present. The divider
        // shows only when the button sits below some text.
        val hasTitle = titleView.isVisible
        val hasSubtitle = subtitleView.isVisible
        val hasButton = contentButton.isVisible
        textContainer.isVisible = hasTitle || hasSubtitle
        buttonDivider.isVisible = hasButton && (hasTitle || hasSubtitle)
    }

    /**
     * This spec lets the content be smaller than the given size but not larger.
     */
    private fun makeAtMostSpec(size: Int) = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST)

    /**
     * The size is ignored in UNSPECIFIED mode.
     */
    private fun makeUnspecifiedSpec() = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    /**
     * Adapts a Kotlin lambda to View.OnClickListener, ignoring the clicked view. Each call creates
     * a new wrapper.
     */
    private fun (() -> Unit).wrapClickListener(): OnClickListener {
        return OnClickListener { invoke() }
    }

    private companion object
}
