package touch

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps a horizontal list's swipes to itself inside a vertically scrolling parent (the form's
 * sheet): while the finger is down on a list that can scroll sideways, the parents may not take the
 * gesture over. The touch is not consumed.
 */
class HorizontalScrollTouchListener(private val list: RecyclerView) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val scrollable = list.canScrollHorizontally(1) || list.canScrollHorizontally(-1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE ->
                list.parent?.requestDisallowInterceptTouchEvent(scrollable)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                list.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
