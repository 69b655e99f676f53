package app.outline

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clears the outline when the radius is zero or negative; otherwise the corners selection decides
 * which corners are rounded.
 */
class RoundedOutlineProvider(
    private val mode: OutlineMode,
    private val corners: Corners = Corners.ALL,
) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        val w = view.measuredWidth
        val h = view.measuredHeight
        val radius: Int = when (mode) {
            is OutlineMode.Rounded -> mode.radius
        }
        val radiusDp = radius.toFloat()
        if (radiusDp <= 0f) {
            outline.setEmpty()
            return
        }
        // TOP and BOTTOM stretch the rect past one edge so only the other pair of corners stays rounded
        when (corners) {
            Corners.ALL -> outline.setRoundRect(0, 0, w, h, radiusDp)
            // For example, w=200, h=100, radius=16 gives a rect 0..116 tall, so the rounded bottom
            // corners fall 16 below the view.
            Corners.TOP -> outline.setRoundRect(0, 0, w, h + radius, radiusDp)
            Corners.BOTTOM -> outline.setRoundRect(0, -radius, w, h, radiusDp)
        }
    }
}
