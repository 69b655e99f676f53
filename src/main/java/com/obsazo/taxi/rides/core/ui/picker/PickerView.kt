/*
 * Lays out WheelView children side by side and paints one horizontal highlight band behind their
 * selected rows. The band's height is the largest WheelView itemHeight, centered vertically and
 * widened by highlightPadding. Nested scrolling is recomputed whenever children are added or
 * removed, a WheelView's visibility changes, or the view is attached, because the ancestor walk
 * needs a complete parent chain.
 */
package com.obsazo.taxi.rides.core.ui.picker

import androidx.core.view.children
import app.resources.DefaultAttrs
import app.resources.ResourceIds
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Horizontal row of [WheelView]s that draws a highlight behind the selected row.
 * Nested scrolling is enabled only when several wheels are visible inside a bottom sheet.
 * */
class PickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = DefaultAttrs.pickerViewStyle
) : LinearLayout(context, attrs, defStyleAttr) {

    private val highlightPaint = Paint()
    private var highlightPadding = 0
    private var highlightRadius = 0f
    /**
     * Checks the given view first and then each parent, returning true at the first one whose
     * CoordinatorLayout params hold a BottomSheetBehavior, and false once the parent is no longer
     * a View.
     */
    private fun hasBottomSheetAncestor(view: View?): Boolean {
        val lp = view?.layoutParams as? CoordinatorLayout.LayoutParams
        if (lp?.behavior is BottomSheetBehavior<*>) {
            return true
        }

        val parent = view?.parent as? View ?: return false
        return hasBottomSheetAncestor(parent)
    }

    internal fun updateNestedScrolling() {
        // The count is evaluated first, so the ancestor walk only runs when more than one
        // WheelView is visible.
        isNestedScrollingEnabled =
            children.count { it is WheelView && it.visibility == VISIBLE } > 1 && hasBottomSheetAncestor(
                this
            )
    }

    init {
        val td = context.obtainStyledAttributes(attrs, ResourceIds.PickerView, defStyleAttr, 0)
        highlightPaint.color = td.getColor(ResourceIds.PickerView_highlightColor, Color.TRANSPARENT)
        highlightPadding = td.getDimensionPixelSize(ResourceIds.PickerView_highlightPadding, 0)
        highlightRadius = td.getDimension(ResourceIds.PickerView_highlightRadius, 0f)
        td.recycle()

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        clipChildren = false
        clipToPadding = false
        // ViewGroups skip onDraw by default; without this the highlight would never be painted.
        setWillNotDraw(false)
    }

    /**
     * Before attachment the parent chain may be incomplete, so the bottom sheet check is repeated
     * here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateNestedScrolling()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Children that are not WheelViews count as 0; with no WheelView the result is 0 and
        // nothing is drawn.
        val maxHeight = children.maxOfOrNull { (it as? WheelView?)?.itemHeight ?: 0 }?.toFloat() ?: 0f
        if (maxHeight > 0) {
            // Example: height 300, itemHeight 40, padding 8 gives top 130 and a band from 122 to
            // 178 across the full width.
            val top = (height - maxHeight) / 2
            if (highlightRadius > 0) {
                canvas.drawRoundRect(0f, top - highlightPadding, width.toFloat(), top + maxHeight + highlightPadding, highlightRadius, highlightRadius, highlightPaint)
            } else {
                canvas.drawRect(0f, top - highlightPadding, width.toFloat(), top + maxHeight + highlightPadding, highlightPaint)
            }
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        updateNestedScrolling()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        updateNestedScrolling()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView is WheelView) updateNestedScrolling()
    }
}
