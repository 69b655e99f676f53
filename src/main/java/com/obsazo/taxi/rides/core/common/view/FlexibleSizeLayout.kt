/*
 * Measures and places children inside bounds taken from the parent's measure spec. Each visible
 * child is capped by a maximum: fixed pixels, a fraction of the space, or the space minus an
 * unoccupied margin. It is then raised to a minimum: the view's own minimum size or a fraction of
 * the space. onMeasure works out the space left after padding, passes it to measureChild for every
 * visible child, then sizes itself to the largest child plus padding. onLayout pins every visible
 * child to the top start corner, so several children overlap. Each limit is a property whose
 * setter requests a new layout only when its value changes.
 */
package com.obsazo.taxi.rides.core.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import app.common.isLayoutLtr
import app.result.BottomSheetScrollViewAttrs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class FlexibleSizeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Percent values are fractions of the space left after padding: 0.5 with 800 px available
     * gives a 400 px minimum, and 0 leaves only the view's own minimum size.
     */
    var minimumWidthByPercent = 0.0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    var minimumHeightByPercent = 0.0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    /**
     * Pixels kept free of the child, so the maximum never exceeds the available size minus this
     * value, clamped at zero.
     */
    var unoccupiedWidth = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    var unoccupiedHeight = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    /**
     * A negative value means no fixed pixel limit, and maximumWidthFor then falls back to the
     * available width.
     */
    var maximumWidth = -1
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    /**
     * 1.0 lets the child take all available width, while smaller fractions cap it, rounded to the
     * nearest pixel.
     */
    var maximumWidthByPercent = 1.0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    var maximumHeight = -1
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }
    var maximumHeightByPercent = 1.0f
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    init {
        // Each assignment below goes through its setter, so a changed value calls requestLayout.
        // The current field value is the fallback when an attribute is absent, which keeps
        // defaults such as -1 for no fixed maximum.
        val ta = context.obtainStyledAttributes(
            attrs,
            BottomSheetScrollViewAttrs.FlexibleSizeLayout,
            defStyleAttr,
            defStyleRes
        )

        //Width options
        minimumWidthByPercent = ta.getFloat(
            BottomSheetScrollViewAttrs.minimumWidthByPercent,
            minimumWidthByPercent
        )
        maximumWidth = ta.getDimensionPixelSize(
            BottomSheetScrollViewAttrs.maximumWidth,
            maximumWidth
        )
        maximumWidthByPercent = ta.getFloat(
            BottomSheetScrollViewAttrs.maximumWidthByPercent,
            maximumWidthByPercent
        )

        //Height options
        minimumHeightByPercent = ta.getFloat(
            BottomSheetScrollViewAttrs.minimumHeightByPercent,
            minimumHeightByPercent
        )
        maximumHeight = ta.getDimensionPixelSize(
            BottomSheetScrollViewAttrs.maximumHeight,
            maximumHeight
        )
        maximumHeightByPercent = ta.getFloat(
            BottomSheetScrollViewAttrs.maximumHeightByPercent,
            maximumHeightByPercent
        )

        //Unoccupied regions
        unoccupiedWidth = ta.getDimensionPixelSize(
            BottomSheetScrollViewAttrs.unoccupiedWidth,
            unoccupiedWidth
        )
        unoccupiedHeight = ta.getDimensionPixelSize(
            BottomSheetScrollViewAttrs.unoccupiedHeight,
            unoccupiedHeight
        )

        ta.recycle()
    }

    private fun atMostSpec(size: Int) = MeasureSpec.makeMeasureSpec(
        size,
        MeasureSpec.AT_MOST
    )

    private fun exactSpec(size: Int) = MeasureSpec.makeMeasureSpec(
        size,
        MeasureSpec.EXACTLY
    )

    /**
     * Measures one child in two passes: first within the maximums, then, if it came out smaller
     * than a minimum, again with exact sizes that lift it to that minimum. The locals below shadow
     * the properties and hold the resolved pixel limits.
     */
    private fun measureChild(
        child: View,
        widthMode: Int,
        heightMode: Int,
        availableWidth: Int,
        availableHeight: Int
    ) {
        val minimumWidth = minimumWidthFor(availableWidth)
        val maximumWidth = maximumWidthFor(availableWidth)
        val minimumHeight = minimumHeightFor(availableHeight)
        val maximumHeight = maximumHeightFor(availableHeight)

        // In EXACTLY mode the child gets exactly the available size within the maximum limits.
        child.measure(
            if (widthMode == MeasureSpec.EXACTLY) {
                exactSpec(min(availableWidth, maximumWidth))
            } else {
                // In AT_MOST and UNSPECIFIED modes the child may choose any size up to the cap.
                atMostSpec(min(availableWidth, maximumWidth))
            },
            if (heightMode == MeasureSpec.EXACTLY) {
                exactSpec(min(availableHeight, maximumHeight))
            } else {
                atMostSpec(min(availableHeight, maximumHeight))
            }
        )

        // Example: with 1000 px available height and minimumHeightByPercent 0.3, a child measured
        // 200 px high is measured again at exactly 300 px, and its width becomes max(minimum,
        // measured). This second pass is not capped by the maximums, so a minimum above the
        // maximum wins.
        if (child.measuredWidth < minimumWidth
            || child.measuredHeight < minimumHeight
        ) {
            child.measure(
                exactSpec(max(minimumWidth, child.measuredWidth)),
                exactSpec(max(minimumHeight, child.measuredHeight))
            )
        }
    }

    /**
     * Takes the smallest of three caps: maximumHeight (or the whole space when it is negative),
     * the percent cap, and the space minus unoccupiedHeight. Example: 1000 px available,
     * maximumHeight -1, 0.8 and 100 px unoccupied give min(1000, min(800, 900)) = 800.
     */
    private fun maximumHeightFor(availableHeight: Int): Int {
        return min(
            if (maximumHeight < 0) {
                availableHeight
            } else {
                maximumHeight
            },
            min(
                (availableHeight * maximumHeightByPercent).roundToInt(),
                max(0, availableHeight - unoccupiedHeight)
            )
        )
    }

    /**
     * Same rule as maximumHeightFor, applied to the width properties.
     */
    private fun maximumWidthFor(availableWidth: Int): Int {
        return min(
            if (maximumWidth < 0) {
                availableWidth
            } else {
                maximumWidth
            },
            min(
                (availableWidth * maximumWidthByPercent).roundToInt(),
                max(0, availableWidth - unoccupiedWidth)
            )
        )
    }

    /**
     * minimumHeight here is View's own minimum height. The larger of it and the percent value
     * applies.
     */
    private fun minimumHeightFor(availableHeight: Int): Int {
        return max(
            minimumHeight,
            (availableHeight * minimumHeightByPercent).roundToInt()
        )
    }

    private fun minimumWidthFor(availableWidth: Int): Int {
        return max(
            minimumWidth,
            (availableWidth * minimumWidthByPercent).roundToInt()
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val isLayoutLtr = isLayoutLtr()
                // In RTL the child's right edge is aligned to the right padding edge of this
                // view's measured width instead of the left padding.
                val childLeft = if (isLayoutLtr) {
                    paddingLeft
                } else {
                    measuredWidth - paddingRight - child.measuredWidth
                }
                val childTop = paddingTop
                child.layout(
                    childLeft,
                    childTop,
                    childLeft + child.measuredWidth,
                    childTop + child.measuredHeight
                )
            }
        }
        isLayoutLtr()
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val totalPaddingHor = paddingLeft + paddingRight
        val totalPaddingVer = paddingTop + paddingBottom

        // 0x3FFFFFFF is the largest size a MeasureSpec can carry
        val availableWidth = if (widthMode == MeasureSpec.AT_MOST ||
            widthMode == MeasureSpec.EXACTLY
        ) {
            // coerceAtLeast keeps the space at zero when the padding exceeds the given size.
            0.coerceAtLeast(widthSize - totalPaddingHor)
        } else {
            // In UNSPECIFIED mode there is no parent size, so the space is the largest spec size
            // minus padding. Children still get AT_MOST specs capped by the maximums.
            0.coerceAtLeast(0x3FFFFFFF - totalPaddingHor)
        }

        val availableHeight = if (heightMode == MeasureSpec.AT_MOST ||
            heightMode == MeasureSpec.EXACTLY
        ) {
            0.coerceAtLeast(heightSize - totalPaddingVer)
        } else {
            0.coerceAtLeast(0x3FFFFFFF - totalPaddingVer)
        }

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                measureChild(
                    child,
                    widthMode,
                    heightMode,
                    availableWidth,
                    availableHeight
                )
            }
        }

        // The layout's own size is the largest visible child plus padding, never less than the
        // padding alone. The parent's spec size only bounds the children and is not applied here.
        var maxWidth = totalPaddingHor
        var maxHeight = totalPaddingVer

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                maxWidth = max(maxWidth, totalPaddingHor + child.measuredWidth)
                maxHeight = max(maxHeight, totalPaddingVer + child.measuredHeight)
            }
        }

        setMeasuredDimension(maxWidth, maxHeight)
    }

    companion object
}
