/*
 * Converts a dp value to device pixels, truncating any fraction toward zero.
 */
package app.ride.ui

import android.util.DisplayMetrics
import android.util.TypedValue

object DimensionUtils {
    fun toPixels(value: Int, displayMetrics: DisplayMetrics): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), displayMetrics).toInt()
    }
}
