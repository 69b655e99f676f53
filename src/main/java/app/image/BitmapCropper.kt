/*
 * Crops a bitmap to its centered square, optionally mirrored and rotated, and keeps the result in
 * croppedBitmap. The source is recycled whenever a different bitmap was produced.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Matrix

class BitmapCropper {
    var croppedBitmap: Bitmap? = null
        private set

    fun crop(sourceBitmap: Bitmap, rotationDegrees: Int, flipHorizontal: Boolean) {
        val x: Int
        val y: Int
        val width: Int
        val height: Int

        // Centered square region of the source
        if (sourceBitmap.width >= sourceBitmap.height) {
            // In landscape the side equals the height and x centers it: 1920x1080 gives x = 960 -
            // 540 = 420 and a 1080 square.
            x = sourceBitmap.width / 2 - sourceBitmap.height / 2
            y = 0
            width = sourceBitmap.height
            height = sourceBitmap.height
        } else {
            x = 0
            y = sourceBitmap.height / 2 - sourceBitmap.width / 2
            width = sourceBitmap.width
            height = sourceBitmap.width
        }

        val matrix = Matrix()
        if (flipHorizontal) {
            matrix.preScale(-1f, 1f)
        }
        if (rotationDegrees != 0) {
            matrix.postRotate(rotationDegrees.toFloat())
        }

        croppedBitmap = Bitmap.createBitmap(sourceBitmap, x, y, width, height, matrix, true)
        // createBitmap can return the source itself when nothing changes, so recycling is skipped
        // then to keep croppedBitmap usable.
        if (croppedBitmap !== sourceBitmap) {
            sourceBitmap.recycle()
        }
    }
}
