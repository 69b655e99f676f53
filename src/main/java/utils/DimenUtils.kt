package utils

import app.common.DimensionUtils

/** Dimension conversions for views built in code, at the system display density. */
object DimenUtils {

    fun dpToPx(dp: Int): Int = DimensionUtils.dpToPxSystem(dp)
}
