package app.util

import android.content.Context
import android.util.TypedValue

/** Display-unit conversions against the context's screen density. */
object DisplayUnits {
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
