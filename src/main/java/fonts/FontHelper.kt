package fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads a font resource; null when the resource can't be loaded.
 */
object FontHelper {
    fun loadFont(context: Context, fontResId: Int): Typeface? = ResourcesCompat.getFont(context, fontResId)
}
