package app.common

import android.content.res.Resources
import kotlin.math.roundToInt

// Переводит dp в пиксели с учётом плотности экрана
internal fun Resources.dpToPx(dp: Float) = (dp * displayMetrics.density).roundToInt()
/**
 * Truncates, unlike dpToPx: 3 dp at density 2.625 gives 7 px, not 8.
 */
internal fun Resources.intDpToPx(dp: Int) = (dp * displayMetrics.density).toInt()

internal val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
