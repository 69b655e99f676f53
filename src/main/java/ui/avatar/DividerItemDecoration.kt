/*
 * Draws a gray divider drawable beneath every attached child of a RecyclerView, spanning the
 * list's width inside its horizontal padding.
 */
package ui.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.common.intOrZero

class DividerItemDecoration(context: Context?) :
    RecyclerView.ItemDecoration() {
    private val divider: Drawable? = ContextCompat.getDrawable(context!!, R.drawable.divider_gray_big)
    /**
     * onDraw paints before the children. Each divider starts at the child's bottom plus its bottom
     * margin, so a bottom of 200 with a margin of 8 gives a top of 208, and a 2 px divider ends at
     * 210.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider?.intrinsicHeight.intOrZero()
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
