package com.obsazo.taxi.rides.customViews.swiper

import android.content.Context
import android.util.AttributeSet

/**
 * The swipe row with its menu past the end edge: the content fills the row and the menu (the
 * second child) sits right after it, shown by swiping the content towards the start.
 */
class SwipeHorizontalMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SwipeMenuLayout(context, attrs, defStyleAttr) {

    override fun openScrollX(): Int = if (layoutDirection == LAYOUT_DIRECTION_RTL) -menuWidth else menuWidth

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val childTop = paddingTop
            val childHeight = child.measuredHeight
            when (i) {
                0 -> child.layout(paddingLeft, childTop, paddingLeft + child.measuredWidth, childTop + childHeight)
                else -> {
                    val menuWidth = child.measuredWidth
                    if (rtl) child.layout(-menuWidth, childTop, 0, childTop + childHeight)
                    else child.layout(width, childTop, width + menuWidth, childTop + childHeight)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The menu is as tall as the content, whatever its own layout params say.
        if (childCount > 1) {
            val menu = getChildAt(1)
            val contentHeight = getChildAt(0).measuredHeight
            if (contentHeight > 0 && menu.measuredHeight != contentHeight) {
                menu.measure(
                    MeasureSpec.makeMeasureSpec(menu.measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY),
                )
            }
        }
    }
}
