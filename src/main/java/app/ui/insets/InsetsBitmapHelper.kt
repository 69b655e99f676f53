package app.ui.insets

import android.graphics.Bitmap
import android.graphics.NinePatch
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Builds a nine-patch from a plain bitmap: the area between [left]..[right] and [top]..[bottom]
 * (in bitmap pixels) stretches, the corners around it keep their size.
 */
object InsetsBitmapHelper {

    // Res_png_9patch marks every region as "no color": the bitmap is drawn for each of them.
    private const val NO_COLOR = 0x00000001

    fun createNinePatchChunk(bitmap: Bitmap, left: Int, top: Int, right: Int, bottom: Int): NinePatch {
        val buffer = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder())
        // wasDeserialized, two x-divs, two y-divs, nine regions
        buffer.put(0x01.toByte())
        buffer.put(0x02.toByte())
        buffer.put(0x02.toByte())
        buffer.put(0x09.toByte())
        // x-div and y-div offsets: unused in a deserialized chunk
        buffer.putInt(0)
        buffer.putInt(0)
        // padding left, right, top, bottom
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        // color offset: unused
        buffer.putInt(0)
        buffer.putInt(left)
        buffer.putInt(right)
        buffer.putInt(top)
        buffer.putInt(bottom)
        repeat(9) { buffer.putInt(NO_COLOR) }
        return NinePatch(bitmap, buffer.array(), null)
    }
}
