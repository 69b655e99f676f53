/*
 * A ChipGroup that, in multi-line mode, shifts each row of chips sideways to follow a gravity
 * after the base class has done its own layout. The gravity comes from the InChipGroup gravity
 * attribute and can be changed later; a relayout is requested only when the value actually
 * differs.
 */
package com.obsazo.taxi.rides.core.ui.chip

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.view.children
import app.resources.ResourceIds
import com.google.android.material.chip.ChipGroup
import theme.ButtonDefaults

class InChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = ButtonDefaults.inChipGroupStyle
) : ChipGroup(context, attrs, defStyleAttr) {

    var gravity: Int = Gravity.START
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    private val containerRect = Rect()
    private val childRect = Rect()

    init {
        val a = context.obtainStyledAttributes(attrs, ResourceIds.InChipGroup, defStyleAttr, 0)
        gravity = a.getInt(ResourceIds.InChipGroup_gravity, Gravity.START)
        a.recycle()
    }

    /**
     * Gravity.apply places a box of the row's width inside containerRect. E.g. a 120 px row in a
     * 300 px container with CENTER_HORIZONTAL gets left 90, and the chips are then laid out from
     * 90 with itemSpacing between them. Rows already at that position are left alone.
     */
    private fun layoutRowViews(rowViews: List<View>) {
        val rowWidth = rowViews.last().right - rowViews.first().left
        Gravity.apply(
            gravity,
            rowWidth,
            0,
            containerRect,
            childRect,
            layoutDirection
        )

        val rowStartLeft = rowViews.first().left
        var startLeft = childRect.left

        if (rowStartLeft == startLeft) {
            return
        }

        for (child in rowViews) {
            child.layout(startLeft, child.top, startLeft + child.width, child.bottom)
            startLeft += child.width + itemSpacing
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Single-line groups keep the base layout, and the gravity is not applied to them.
        if (isSingleLine) {
            return
        }

        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL

        // These are the horizontal bounds inside the padding; the vertical extent hardly matters,
        // because only left positions are used.
        containerRect.set(
            paddingLeft,
            0,
            r - l - paddingRight,
            b - t
        )

        // Shift every row of chips according to the gravity
        children
            .groupBy { getRowIndex(it) }
            .map {
                // In RTL a row's children run right to left, so the row is reversed to make the
                // first view the leftmost, as layoutRowViews assumes when it measures rowWidth.
                if (isRtl) {
                    it.value.reversed()
                } else {
                    it.value
                }
            }
            .forEach { layoutRowViews(it) }
    }
}
