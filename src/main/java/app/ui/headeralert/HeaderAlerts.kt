package app.ui.headeralert

import android.view.ViewGroup
import android.view.Window
import com.obsazo.taxi.rides.core.ui.header_alert.HeaderAlertLayout

/**
 * Returns the header alerts added directly to the decor view that are still attached to a parent.
 */
internal fun Window.findAttachedAlerts(): List<HeaderAlertLayout> {
    // Only direct children of the decor view count, and an alert with no window token or no parent
    // is left out.
    return (decorView as? ViewGroup ?: throw ClassCastException("decorView cannot be cast to ViewGroup"))
        .let { vg ->
            (0 until vg.childCount)
                .mapNotNull { vg.getChildAt(it) as? HeaderAlertLayout }
                .filter { it.windowToken != null && it.parent is ViewGroup }
        }
}
