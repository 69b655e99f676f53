/*
 * A RecyclerView subclass whose own touch handling is switched off, while layout and adapter
 * behaviour stay inherited.
 */
package com.obsazo.taxi.rides.city.common.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class UntouchableRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    // Ignores all touch events
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false without calling super leaves the event unconsumed, so parent views
        // handle it instead.
        return false
    }
}
