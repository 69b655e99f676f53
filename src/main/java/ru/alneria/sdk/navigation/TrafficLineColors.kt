package ru.alneria.sdk.navigation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import kotlin.coroutines.coroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.isActive
import ru.alneria.sdk.routing.TrafficSpeedColor
import ru.alneria.sdk.routing.TrafficSpeedColorRouteLongEntry
import ru.alneria.sdk.ui.dp

/**
 * Defines traffic speed line colors
 *
 */
data class TrafficLineColors(
    /**
     * Color of unknown traffic
     */
    val emptyTrafficLineColor: Int,

    /**
     * Color of traffic on low congestion conditions
     */
    val greenTrafficLineColor: Int,

    /**
     * Color of traffic when speed is not defined
     */
    val undefinedSpeedColor: Int,

    /**
     * Color of traffic on middle congestion conditions
     */
    val yellowSpeedColor: Int,

    /**
     * Color of traffic on high congestion conditions
     */
    val redSpeedColor: Int,

    /**
     * Color of traffic on the heaviest congestion conditions
     */
    val deepRedSpeedColor: Int
)


/**
 * Create a traffic line drawable from route speed colors.
 */
internal suspend fun createTrafficLineDrawable(
    context: Context,
    height: Int,
    routeLength: Double,
    entries: List<TrafficSpeedColorRouteLongEntry>,
    colors: TrafficLineColors
) : Drawable? {
    // Do nothing if traffic line is not laid out yet.
    if (height == 0) return null

    // Do nothing if route length is not set yet.
    if (routeLength == 0.0) return null

    // If there is no speed color data yet, show empty traffic line.
    if (entries.isEmpty()) return ColorDrawable(colors.emptyTrafficLineColor)

    // Every colored segment is drawn at least this many pixels tall, so very short slowdowns stay
    // visible.
    val minLineSize = context.dp(2)
    // Base layer: any part of the route not covered by an entry of the layers below stays green.
    val bitmapData = IntArray(height) { colors.greenTrafficLineColor }

    data class Layer(val type: TrafficSpeedColor, @ColorInt val color: Int)

    // Order matters: later layers overwrite earlier ones where segments overlap, so DEEP_RED wins
    // over RED, RED over YELLOW, and YELLOW over UNDEFINED.
    val speedColorOrder = listOf(
        Layer(TrafficSpeedColor.UNDEFINED, colors.undefinedSpeedColor),
        Layer(TrafficSpeedColor.YELLOW, colors.yellowSpeedColor),
        Layer(TrafficSpeedColor.RED, colors.redSpeedColor),
        Layer(TrafficSpeedColor.DEEP_RED, colors.deepRedSpeedColor)
    )

    speedColorOrder.forEach {
        /**
         * Checked once per layer, so a cancelled job stops early and returns no drawable.
         */
        if (!coroutineContext.isActive) return null
        entries.forEach { entry ->
            // Fill data bitmap with colors according to value type.
            if (entry.value == it.type) {
                val entryStartCoordinate = entry.point.distance.millimeters
                val entryEndCoordinate = entryStartCoordinate + entry.length.millimeters

                // With routeLength 10000 mm and height 200, an entry from 2500 mm of length 500 mm
                // gives startY 50 and endY ceil(60) = 60, and rows 50..60 are filled inclusively.
                val startY = ((entryStartCoordinate / routeLength) * height).toInt()
                    .coerceIn(0, height - 1)
                var endY = ceil((entryEndCoordinate / routeLength) * height).toInt()

                // Add padding to endY if it does not cover minLineSize.
                if (endY - startY < minLineSize) endY = startY + minLineSize

                // Clamped after padding, so a segment at the very end of the route can end up
                // shorter than minLineSize.
                endY = endY.coerceIn(0, height - 1)

                for (y in startY..endY) {
                    // Invert y coordinate because the traffic line is drawn from the bottom.
                    bitmapData[height - 1 - y] = it.color
                }
            }
        }
    }

    if (!coroutineContext.isActive) return null

    // One pixel wide; the image view stretches it across its width.
    val bitmap = Bitmap.createBitmap(1, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(bitmapData, 0, 1, 0, 0, 1, height)

    return BitmapDrawable(context.resources, bitmap)
}
