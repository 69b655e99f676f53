/*
 * A horizontally scrolling row of MaterialButtons, with an optional arrow, whose sizes, margins
 * and style come from XML attributes read once in init. setupData rebuilds the row from ButtonItem
 * values and gives the last button to AutoScroller. Every onLayout runs layoutButtons first. If
 * the row fits, it hides the arrow and widens the buttons to fill the width. Otherwise it posts a
 * check that may start auto-scrolling. A button click or the first touch on a button stops the
 * animation, and the scroller's enabled flag is saved and restored through a Bundle.
 */
package com.obsazo.taxi.rides.core.common.view.scrollable_buttons

import app.common.empty
import app.common.setDebouncedClickListener
import app.common.setTextAppearanceRes
import app.resources.AlertIcon
import app.resources.DefaultAttrs
import app.result.BottomSheetScrollViewAttrs
import app.result.LayoutIds
import app.result.ViewIds
import app.scroll.AutoScroller
import app.scroll.ScrollAnimationConfig

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.button.MaterialButton

class ScrollableButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fallback style used when the buttonStyle attribute is absent; it becomes the third
     * constructor argument of every MaterialButton made in createButton.
     */
    private var buttonStyleRes = DefaultAttrs.scrollableButtonStyle

    /**
     * Null when showArrow is false, so every arrow access uses a safe call.
     */
    private val arrowButton: ImageView?
    private val buttonContainer: LinearLayout
    /**
     * Holds the same buttons as buttonContainer, in the same order, so a button's list index is
     * the position passed to the listener.
     */
    private val buttons: MutableList<Button> = mutableListOf()
    private val scrollAnimator: AutoScroller
    private val scrollView: HorizontalScrollView

    private var buttonMinHeight = 0
    /**
     * False until the first layoutButtons pass with buttons has finished. It is passed to
     * startAutoScroll and is not reset by setupData.
     */
    private var buttonsMeasured = false
    private var customOptionMinWidth = 0
    private var firstMarginStart = 0
    private var horizontalPadding = 0
    private var iconPadding = 0
    private var iconSize = 0
    private var lastMarginEnd = 0
    /**
     * Widest button including its margins, recomputed by each measureButtonsWidth call and read by
     * setupButtonsItemAndHideArrow.
     */
    private var maxItemWidth = 0
    private var middleMarginEnd = 0
    private var minButtonWidth = 0
    private var onItemSelectListener: ((Int, Boolean) -> Unit)? = null
    private var textTintRes = 0

    /**
     * The layout is inflated first because the findViewById calls below need its views, and every
     * attribute is read before recycle.
     */
    init {
        View.inflate(context, LayoutIds.scrollableButtonsView, this)

        val defaultValue = String.empty()

        val attributes = context.obtainStyledAttributes(
            attrs,
            BottomSheetScrollViewAttrs.ScrollableButtonsView,
            0,
            0
        )

        buttonMinHeight = attributes.getDimensionPixelSize(BottomSheetScrollViewAttrs.ScrollableButtonsView_buttonMinHeight, 0)
        customOptionMinWidth = attributes.getDimensionPixelSize(BottomSheetScrollViewAttrs.ScrollableButtonsView_customOptionMinWidth, 0)
        middleMarginEnd = attributes.getDimensionPixelSize(BottomSheetScrollViewAttrs.ScrollableButtonsView_buttonMarginEnd, 0)
        iconPadding = attributes.getDimensionPixelSize(BottomSheetScrollViewAttrs.ScrollableButtonsView_customOptionIconPadding, 0)

        // When the attribute is missing, the arrow is shown.
        val isArrowVisible = attributes.getBoolean(
            BottomSheetScrollViewAttrs.ScrollableButtonsView_showArrow,
            true
        )

        val buttonText = attributes.getString(BottomSheetScrollViewAttrs.ScrollableButtonsView_previewText) ?: defaultValue
        // Used only by the edit-mode preview at the end of init.
        val previewItemsCount = attributes.getInt(BottomSheetScrollViewAttrs.ScrollableButtonsView_previewItemsCount, 0)

        buttonStyleRes = attributes.getResourceId(
            BottomSheetScrollViewAttrs.ScrollableButtonsView_buttonStyle,
            buttonStyleRes
        )

        horizontalPadding = attributes.getDimensionPixelSize(BottomSheetScrollViewAttrs.ScrollableButtonsView_buttonHorizontalPadding, 0)
        textTintRes = attributes.getResourceId(
            BottomSheetScrollViewAttrs.ScrollableButtonsView_buttonTextAppearance, 0
        )

        iconSize = attributes.getDimensionPixelSize(
            BottomSheetScrollViewAttrs.ScrollableButtonsView_customOptionIconSize,
            0
        )

        val containerHorizontalPadding =
            attributes.getDimensionPixelSize(BottomSheetScrollViewAttrs.ScrollableButtonsView_containerHorizontalPadding, 0)

        minButtonWidth = attributes.getDimensionPixelSize(BottomSheetScrollViewAttrs.ScrollableButtonsView_buttonMinWidth, 0)
        firstMarginStart = attributes.getDimensionPixelSize(BottomSheetScrollViewAttrs.ScrollableButtonsView_firstButtonMarginStart, 0)
        lastMarginEnd = attributes.getDimensionPixelSize(BottomSheetScrollViewAttrs.ScrollableButtonsView_lastButtonMarginEnd, 0)

        attributes.recycle()

        // The arrow is looked up even when it is hidden, so that it can be set to GONE.
        val arrow: ImageView = findViewById(ViewIds.arrowButton)
        arrow.visibility = if (isArrowVisible) VISIBLE else GONE
        arrowButton = if (isArrowVisible) arrow else null

        scrollView = findViewById(ViewIds.scrollView)
        buttonContainer = findViewById(ViewIds.buttonContainer)
        // Only start and end padding; layoutButtons subtracts both from the view width.
        buttonContainer.setPadding(
            containerHorizontalPadding,
            0,
            containerHorizontalPadding,
            0
        )

        scrollAnimator = AutoScroller(
            arrowButton = arrowButton,
            scrollView = scrollView
        )
        // Must come after arrowButton and scrollAnimator are assigned, because arrowButton is read
        // immediately and the click handler uses the scroller.
        setupArrowClick()

        // In the layout editor the row shows previewItemsCount copies of previewText; a count of 0
        // gives an empty list, so setupData returns early.
        if (isInEditMode) {
            val items = List(previewItemsCount) {
                ButtonItem.TextItem(buttonText)
            }
            setupData(items)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollAnimator.stop()
    }

    /**
     * Buttons are sized before the frame lays out its children, using the widths from the measure
     * pass that just ran. Changed layout params then request another pass.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        layoutButtons()
        super.onLayout(
            changed,
            left,
            top,
            right,
            bottom
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Only the Bundle built by onSaveInstanceState is unwrapped; any other state goes straight
        // to the superclass.
        if (state is Bundle) {
            val isStartAnimation = state.getBoolean(
                IS_START_SCROLL_ANIMATION_KEY
            )

            scrollAnimator.isEnabled = isStartAnimation
            // When animation was enabled, the row starts again from scroll position 0.
            if (isStartAnimation) {
                resetScrollPosition()
            }

            super.onRestoreInstanceState(
                state.getParcelable(
                    SUPER_STATE_KEY
                )
            )
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Wraps the superclass state in a Bundle along with the scroller's enabled flag.
     */
    override fun onSaveInstanceState(): Parcelable =
        Bundle().apply {
            putParcelable(
                SUPER_STATE_KEY,
                super.onSaveInstanceState()
            )
            putBoolean(
                IS_START_SCROLL_ANIMATION_KEY,
                scrollAnimator.isEnabled
            )
        }

    fun setAnimationConfig(config: ScrollAnimationConfig) {
        scrollAnimator.setConfig(config)
    }

    fun setOnItemSelectListener(onSelect: (position: Int, isCustomOption: Boolean) -> Unit) {
        onItemSelectListener = onSelect
    }

    fun setStartScrollAnimation(isAnimate: Boolean) {
        scrollAnimator.isEnabled = isAnimate
    }

    /**
     * Clears the list and the child views first, so each call replaces the whole row. An empty
     * list leaves the row empty and returns before the scroller is started, where buttons.last()
     * would throw.
     */
    fun setupData(items: List<ButtonItem>) {
        buttons.clear()
        buttonContainer.removeAllViews()
        if (items.isEmpty()) {
            return
        }

        // A TextItem gets lastMarginEnd only at the final index. A ResourceItem always gets
        // lastMarginEnd and is marked as the custom option, whatever its position.
        items.forEachIndexed { index, buttonItem ->
            val button: Button = when (buttonItem) {
                is ButtonItem.TextItem -> {
                    createButton(
                        value = buttonItem.text,
                        isFirst = index == 0,
                        isLast = index == items.lastIndex,
                        index = index
                    )
                }

                is ButtonItem.ResourceItem -> {
                    // A textRes of 0 gives blank text, so createButton shows the icon only and
                    // uses customOptionMinWidth.
                    val text = if (buttonItem.textRes == 0) {
                        String.empty()
                    } else {
                        context.getString(buttonItem.textRes)
                    }

                    createButton(
                        value = text,
                        isFirst = index == 0,
                        isLast = true,
                        isCustomOption = true,
                        index = index
                    )
                }
            }
            buttonContainer.addView(button)
            buttons.add(button)
        }

        // The touch listeners are attached only after every button exists.
        scrollAnimator.start(buttons.last())
        setupTouchListeners()
    }

    fun startScroll() {
        scrollAnimator.cancelAnimation()
    }

    /**
     * Builds one MaterialButton. Example with firstMarginStart 16, middleMarginEnd 8 and
     * lastMarginEnd 16 for three text buttons: button 0 gets start 16 and end 8, button 1 gets
     * start 0 and end 8, button 2 gets start 0 and end 16.
     */
    private fun createButton(
        value: String = String.empty(),
        isFirst: Boolean,
        isLast: Boolean,
        isCustomOption: Boolean = false,
        index: Int
    ): Button {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            minimumHeight = buttonMinHeight
            marginStart = if (isFirst) {
                firstMarginStart
            } else {
                0
            }

            marginEnd = if (isLast) {
                lastMarginEnd
            } else {
                middleMarginEnd
            }
        }

        return MaterialButton(context, null, buttonStyleRes).apply {
            setPadding(
                horizontalPadding,
                paddingTop,
                horizontalPadding,
                paddingBottom
            )

            // Auto-sizing is turned off, so the text size comes only from the style and the text
            // appearance.
            setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)

            // Blank text leaves whatever text the style set.
            if (value.isNotBlank()) {
                text = value
            }

            // The colors are captured before the text appearance is applied and set again
            // afterwards, so the appearance changes the other text attributes while the style's
            // color stays.
            val defaultTextColor = textColors

            if (textTintRes != 0) {
                setTextAppearanceRes(textTintRes)
            }

            setTextColor(defaultTextColor)

            // Only an icon-only custom option uses customOptionMinWidth; every other button uses
            // minButtonWidth.
            if (isCustomOption && value.isBlank()) {
                minimumWidth = customOptionMinWidth
                minWidth = customOptionMinWidth
            } else {
                minimumWidth = minButtonWidth
                minWidth = minButtonWidth
            }

            if (isCustomOption) {
                // The gap between icon and text is applied only when there is text; an icon-only
                // button gets 0.
                iconPadding = if (value.isNotBlank()) {
                    this@ScrollableButtonsView.iconPadding
                } else {
                    0
                }

                this.iconSize = this@ScrollableButtonsView.iconSize
                setIconResource(AlertIcon.customOptionIcon)
            }

            // The index is captured when the button is created, so it matches the button's
            // position in this setupData call.
            setDebouncedClickListener {
                scrollAnimator.cancelAnimation()
                onItemSelectListener?.invoke(
                    index,
                    isCustomOption
                )
            }

            layoutParams = params
        }
    }

    private fun isRtl(): Boolean =
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /**
     * Compares only the right edge of the scroll view's visible rect with the view's left x. A
     * partly shown view counts as visible; for example, with scroll 0 and width 360, a view at x
     * 400 does not.
     */
    private fun isViewVisible(view: View): Boolean {
        val buttonContainerRect = Rect()
        scrollView.getDrawingRect(buttonContainerRect)
        return buttonContainerRect.right >= view.x
    }

    /**
     * Sums the measured widths plus start and end margins, the same total that measureButtonsWidth
     * returns.
     */
    private fun fitsInWidth(width: Int): Boolean {
        val totalButtonsWidth = buttons.sumOf {
            val itemMarginStart = (it.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
            val itemMarginEnd = (it.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0

            it.measuredWidth + itemMarginStart + itemMarginEnd
        }
        return totalButtonsWidth <= width
    }

    /**
     * Posted, so the scroll runs after the pending restore and layout work.
     */
    private fun resetScrollPosition() {
        scrollView.post {
            scrollView.scrollTo(
                0,
                0
            )
        }
    }

    /**
     * Example: width 360 with 16 padding on each side gives 328. A total of 300 takes the fill
     * branch, and a total of 400 takes the posted scroll check.
     */
    private fun layoutButtons() {
        if (buttons.isEmpty()) {
            return
        }
        val containerWidth = width - buttonContainer.paddingStart -
                buttonContainer.paddingEnd

        val totalButtonsWidth = measureButtonsWidth()

        if (totalButtonsWidth < containerWidth) {
            setupButtonsItemAndHideArrow(containerWidth)
            buttonContainer.measure(width, height)
            buttonsMeasured = true
        } else {
            // Posted, so child positions reflect this layout pass before visibility is checked.
            post {
                val isLastButtonVisible = isViewVisible(buttons.last())
                // Auto-scroll starts only when it is enabled and the last button's left edge is
                // still past the visible area.
                if (scrollAnimator.isEnabled && !isLastButtonVisible) {
                    scrollAnimator.startAutoScroll(buttonsMeasured)
                }
                buttonsMeasured = true
            }
        }
    }

    /**
     * Also updates maxItemWidth. maxOf throws on an empty list, so callers must ensure buttons is
     * not empty, as layoutButtons does.
     */
    private fun measureButtonsWidth(): Int {
        maxItemWidth = buttons.maxOf { button ->
            val marginStart = (button.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
            val marginEnd = (button.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0
            button.measuredWidth + marginStart + marginEnd
        }

        return buttons.sumOf { button ->
            val marginStart = (button.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
            val marginEnd = (button.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0
            button.measuredWidth + marginStart + marginEnd
        }
    }

    private fun setupArrowClick() {
        // Scrolls toward the container's right edge, or its left edge in right-to-left layouts,
        // then stops the auto-scroll animation.
        arrowButton?.setDebouncedClickListener {
            val position = if (isRtl()) {
                buttonContainer.left
            } else {
                buttonContainer.right
            }
            scrollView.smoothScrollTo(
                position,
                0
            )
            scrollAnimator.cancelAnimation()
        }
    }

    /**
     * The first ACTION_DOWN on a button marks the scroller as touched and removes only that
     * button's listener. Returning view.onTouchEvent keeps normal press and click handling.
     */
    private fun setupTouchListeners() {
        buttons.forEach { button ->
            button.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    scrollAnimator.setTouched(true)
                    button.setOnTouchListener(null)
                }
                view.onTouchEvent(event)
            }
        }
    }

    /**
     * fixedSizeItem is an equal share of the width, and equal widths are used when even the widest
     * button fits in it. Example: 328 across 4 buttons is 82, and a widest of 70 gives all buttons
     * 82. With a widest of 100, the caller's total, already below containerWidth, passes
     * fitsInWidth, so only the last button stretches.
     */
    private fun setupButtonsItemAndHideArrow(containerWidth: Int) {
        arrowButton?.visibility = GONE

        val fixedSizeItem = containerWidth / buttons.size
        val desiredButtonWidth = minOf(
            fixedSizeItem,
            maxItemWidth
        )
        val shouldSetFixedButtonWidth = maxItemWidth <= desiredButtonWidth
        val fitsInWidth = fitsInWidth(containerWidth)
        when {
            shouldSetFixedButtonWidth -> {
                setupButtonsWithSameWidth(fixedSizeItem)
            }
            fitsInWidth -> {
                setupLastButtonOrCustomOptionButton(containerWidth)
            }
        }
    }

    private fun setupButtonsWithSameWidth(averageItemWidth: Int) {
        buttons.forEach {
            val itemMarginStart = (it.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
            val itemMarginEnd = (it.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0
            val totalMarginWidth = itemMarginEnd + itemMarginStart
            // The margins are subtracted so that each button plus its margins takes exactly one
            // share. Example: 82 with margins 16 and 8 gives a width of 58. Reassigning
            // layoutParams makes the new width take effect.
            it.layoutParams.width = averageItemWidth - totalMarginWidth
            it.layoutParams = it.layoutParams
        }
    }

    /**
     * The last button takes the space the others leave. Example: container 328, the other buttons
     * 200 with margins, and the last button's margins 8 and 16 give a width of 104.
     */
    private fun setupLastButtonOrCustomOptionButton(containerWidth: Int) {
        val totalButtonsWidth = buttons.dropLast(1).sumOf {
            val itemMarginStart = (it.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
            val itemMarginEnd = (it.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0
            it.measuredWidth + itemMarginEnd + itemMarginStart
        }
        val lastButton = buttons.last()
        val lastItemMarginStart =
            (lastButton.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
        val lastItemMarginEnd =
            (lastButton.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0

        val totalMarginWidth = lastItemMarginStart + lastItemMarginEnd
        lastButton.layoutParams.width =
            containerWidth - totalButtonsWidth - totalMarginWidth
        lastButton.layoutParams = lastButton.layoutParams
    }

    /**
     * Keys for the Bundle written by onSaveInstanceState and read by onRestoreInstanceState.
     */
    private companion object {
        private const val IS_START_SCROLL_ANIMATION_KEY = "IS_START_SCROLL_ANIMATION_KEY"
        private const val SUPER_STATE_KEY = "SUPER_STATE_KEY"
    }
}
