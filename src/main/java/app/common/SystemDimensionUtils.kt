package app.common

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts dp to pixels with the system display metrics, for code that has no context at hand
 * (view constants, companion objects).
 */
object DimensionUtils {
    @JvmStatic
    fun dpToPxSystem(dp: Int): Int = dp.dpToPxSystem()

    /** This many dp in pixels with the given resources' display metrics, rounded (Resources.dpToPx). */
    @JvmStatic
    fun dpToPx(resources: Resources, dp: Float): Int = resources.dpToPx(dp)
}

/** This many dp in pixels on the system display, rounded to the nearest pixel. */
fun Int.dpToPxSystem(): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).roundToInt()
