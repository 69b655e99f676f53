package app.ui

import android.content.Context
import android.content.res.Resources

/**
 * Converts density-independent pixels to pixels with the context's display density; without a
 * context the system density is used.
 */
object DensityUtils {

    fun dpToPx(dp: Float, context: Context?): Float =
        dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density
}
