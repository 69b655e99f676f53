package app.ui.support

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/** Draws a drawable into a bitmap of its intrinsic size, as the map's location icons need. */
object BitmapConverter {
    fun toBitmap(drawable: Drawable): Bitmap = drawable.toBitmap()
}
