/*
 * Draws a colored line under each RecyclerView item. getItemOffsets reserves dividerHeight pixels
 * below every item except the last adapter position. onDraw paints the drawable into that reserved
 * strip and clips to the padding when the list clips to it. The secondary constructor builds the
 * drawable from a color resource and takes the height from a dimension resource.
 */
package app.ui.decoration

import kotlin.math.roundToInt
import app.navigator.DimenIds
import app.resources.ColorIds
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

internal class DividerItemDecoration(

    private val divider: Drawable,
    private val dividerHeight: Int

) : RecyclerView.ItemDecoration() {

    /**
     * One Rect is reused for every child in onDraw instead of allocating one per pass.
     */
    private val bounds = Rect()

    /**
     * The height is the dimension rounded to whole pixels, so 16.4 becomes 16.
     */
    constructor(
        context: Context,
        color: Int = ColorIds.divider,
        height: Int = (
            context.resources.getDimension(DimenIds.dimenContentPadding)
        ).roundToInt()
    ) : this(ColorDrawable(ContextCompat.getColor(context, color)), height)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // No divider space below the last item
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.setEmpty()
        } else {
            outRect.bottom = dividerHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        canvas.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        // The loop stops before the last attached child, which gets no line, and with zero
        // children the range is empty.
        val childCount = parent.childCount - 1

        for (i in 0 until childCount) {
            val child: View = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val bottom = bounds.bottom + child.translationY.roundToInt()
            // Decorated bounds include the offset, so the line fills that strip: bottom 200 with
            // height 16 draws from 184 to 200.
            val top = bottom - dividerHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
        canvas.restore()
    }
}
