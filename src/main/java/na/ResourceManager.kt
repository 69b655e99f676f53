package na

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Strings and colours of the app's resources for the messenger's reducers, middlewares, view
 * models and notifications, which keep no Context of their own. The messenger's components get it
 * from their core dependencies.
 */
class ResourceManager(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String = context.getString(id, *formatArgs)

    fun getColor(@ColorRes color: Int): Int = ContextCompat.getColor(context, color)
}
