/*
 * Lays out round icons in a row and draws an oval border ring, borderWidth thick, behind each
 * child. Child margins are recomputed whenever a child is added or removed. This gives each child
 * room for its border and shifts every child after the first by overlap. RoundIconView children
 * get styleId applied when added, and in the layout editor, count placeholder entries are shown
 * through AvatarStacks.
 */
package com.obsazo.taxi.rides.core.ui.round_icon_stack

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children

import app.avatars.AvatarStacks
import app.resources.ResourceIds

import com.obsazo.taxi.rides.core.ui.round_icon.RoundIconView

open class RoundIconStackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var borderPaint = Paint()
    private var borderWidth = 0
    private var overlap = 0
    private var styleId = 0

    init {
        val attributes = ResourceIds.RoundIconStackLayout
        context.obtainStyledAttributes(attrs, attributes, defStyleAttr, 0).run {
            borderWidth = getDimensionPixelSize(ResourceIds.borderWidth, 0)
            val color = getColor(ResourceIds.borderColor, Color.TRANSPARENT)
            borderPaint = Paint().apply {
                setColor(color)
            }
            overlap = getDimensionPixelSize(ResourceIds.overlap, 0)
            styleId = getResourceId(ResourceIds.styleId, 0)
            // Int.MAX_VALUE marks that no maximum was set and selects the showBatch call without a
            // limit.
            val maxVisibleBadges = getInt(ResourceIds.maxCount, Int.MAX_VALUE)
            val count = getInt(ResourceIds.count, 0)
            recycle()

            if (isInEditMode) {
                if (maxVisibleBadges != Int.MAX_VALUE) {
                    // The placeholders are the pairs ("0", ""), ("1", "") and so on, one per
                    // count.
                    with(AvatarStacks) { this@RoundIconStackLayout.showBatch(List(count) { "$it" to "" }, maxVisibleBadges) }
                } else {
                    with(AvatarStacks) { this@RoundIconStackLayout.showBatch(List(count) { "$it" to "" }) }
                }
            }
        }
    }

    /**
     * With borderWidth 2 and overlap 4, the first child gets start margin 2 and every later child
     * gets 6. All children get 2 on top, bottom and end. Assigning layoutParams back requests a
     * new layout.
     */
    private fun updateChildMargins() {
        children.forEachIndexed { index, element ->
            val params = element.layoutParams as MarginLayoutParams
            params.marginStart = if (index == 0) borderWidth else borderWidth + overlap
            params.topMargin = borderWidth
            params.bottomMargin = borderWidth
            params.marginEnd = borderWidth
            element.layoutParams = params
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // The style is applied before super.addView, so the child is attached already styled.
        // Children that are not a RoundIconView are added unchanged.
        if (styleId != 0) (child as? RoundIconView)?.setStyle(styleId)
        super.addView(child, index, params)
    }

    /**
     * The oval is drawn just before its child, so each child covers its own ring. A later child
     * and its ring are painted over earlier ones where they overlap.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        canvas.drawOval(
            child.left - borderWidth.toFloat(),
            child.top - borderWidth.toFloat(),
            child.right + borderWidth.toFloat(),
            child.bottom + borderWidth.toFloat(),
            borderPaint
        )
        return super.drawChild(canvas, child, drawingTime)
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        updateChildMargins()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        updateChildMargins()
    }
}
