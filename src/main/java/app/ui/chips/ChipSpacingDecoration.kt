/*
 * Spaces chips laid out in a row and draws a colored divider strip at the edge of every chip
 * except the last. getItemOffsets reserves the room: dividerWidth between chips, the larger
 * spacing after the last chip, and dividerWidth plus extraOffset before the first. onDraw then
 * paints a divider over each reserved strip. Both steps swap sides when the rtl boolean resource
 * is set.
 */
package app.ui.chips

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.BoolIds
import app.resources.ColorIds
import app.ui.res.DimensionIds
import kotlin.math.roundToInt

class ChipSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private val resources = context.resources
    private val tempRect = Rect()
    private val spacing = resources.getDimension(DimensionIds.spacing)
    private val divider = ColorDrawable(ContextCompat.getColor(context, ColorIds.divider))
    private val dividerWidth = resources.getDimension(DimensionIds.dividerWidth).toInt()
    private var extraOffset = 0

    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // No divider after the last item
            if (position < parent.adapter!!.itemCount - 1) {
                val layoutManager = parent.layoutManager!!
                layoutManager.getDecoratedBoundsWithMargins(child, tempRect)
                val left: Int
                val right: Int
                if (isRtl()) {
                    left = tempRect.left + child.translationX.roundToInt()
                    right = left + dividerWidth
                } else {
                    // Decorated bounds include the offsets; adding translationX keeps the divider
                    // with a child that is being animated.
                    right = tempRect.right + child.translationX.roundToInt()
                    // LTR example: a decorated right edge at 200 with dividerWidth 2 gives a
                    // divider from 198 to 200, inside the offset that getItemOffsets reserved.
                    left = right - dividerWidth
                }
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
        canvas.restore()
    }

    /**
     * Direction comes from a boolean resource rather than the view's layout direction, and it is
     * read again on every call.
     */
    private fun isRtl(): Boolean = context.resources.getBoolean(BoolIds.rtl)

    private fun Rect.applyLeadingOffset(offset: Int) {
        if (isRtl()) this.left = offset else this.right = offset
    }

    private fun Rect.applyTrailingOffset(offset: Int) {
        if (isRtl()) this.right = offset else this.left = offset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // LTR example: with extraOffset 16 and dividerWidth 2, the first chip gets 18 px on its
        // left; its right side is set by the next statement.
        if (position == 0) outRect.applyTrailingOffset(extraOffset + dividerWidth)
        if (position == state.itemCount - 1) outRect.applyLeadingOffset(spacing.toInt())
        else outRect.applyLeadingOffset(dividerWidth)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager?.run {
            if (!(isRtl() && parent.childCount == 1)) drawDividers(c, parent)
        }
    }

    /**
     * The new value takes effect on the next getItemOffsets pass; this method does not request a
     * relayout itself.
     */
    fun setExtraOffset(offset: Int) {
        extraOffset = offset
    }
}
