/*
 * Resolves theme attributes and loads colours, colour lists and drawables through ContextCompat;
 * ThemeUtils wraps the same calls for ids that may name either an attribute or a resource, reads
 * dark mode from the configuration and maps the app's theme mode to a web view setting.
 */
package app.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.webkit.WebSettingsCompat
import com.obsazo.taxi.rides.core.data.data.ThemeModeType

/**
 * Returns the resource id the attribute points to, or its raw data, such as a literal colour, when
 * it holds no reference.
 */
fun Context.resolveThemeAttr(@AttrRes attrRes: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    theme.resolveAttribute(attrRes, typedValue, resolveRefs)
    return typedValue.resourceId.takeIf { it != 0 } ?: typedValue.data
}

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.resolveThemeColor(@AttrRes colorAttr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(colorAttr, typedValue, true)
    // A reference is loaded as a colour resource; a literal colour stored in the attribute is
    // returned as is.
    return if (typedValue.resourceId != 0) getColorCompat(typedValue.resourceId) else typedValue.data
}

fun Context.getColorStateListCompat(@ColorRes colorRes: Int): ColorStateList? {
    return ContextCompat.getColorStateList(this, colorRes)
}

fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

/**
 * The same helpers called with the context as the first argument. The id may name a theme
 * attribute or a resource: an attribute is first resolved against the context's theme.
 */
object ThemeUtils {

    /**
     * True only for a nonzero id whose resource type is attr; an id the resources don't know
     * throws, which is caught and counted as false.
     */
    private fun Context.isAttr(id: Int): Boolean =
        id != 0 && runCatching { resources.getResourceTypeName(id) == "attr" }.getOrDefault(false)

    fun getColorCompat(context: Context, id: Int): Int =
        if (context.isAttr(id)) context.resolveThemeColor(id) else context.getColorCompat(id)

    fun getColorStateListCompat(context: Context, id: Int): ColorStateList? =
        context.getColorStateListCompat(if (context.isAttr(id)) context.resolveThemeAttr(id) else id)

    fun getDrawableCompat(context: Context, id: Int): Drawable? =
        context.getDrawableCompat(if (context.isAttr(id)) context.resolveThemeAttr(id) else id)

    fun resolveThemeAttr(context: Context, @AttrRes attrRes: Int): Int = context.resolveThemeAttr(attrRes)

    /**
     * Only the night bits of uiMode are compared, so other mode flags don't matter.
     */
    fun isDarkTheme(context: Context): Boolean =
        (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
            Configuration.UI_MODE_NIGHT_YES

    /**
     * The web view's dark mode for the app's theme setting: on, off, or following the system.
     */
    @Suppress("DEPRECATION")
    fun forceDarkMode(themeModeType: ThemeModeType): Int = when (themeModeType) {
        // Any theme mode other than night or light follows the system.
        ThemeModeType.NIGHT_MODE -> WebSettingsCompat.FORCE_DARK_ON
        ThemeModeType.LIGHT_MODE -> WebSettingsCompat.FORCE_DARK_OFF
        else -> WebSettingsCompat.FORCE_DARK_AUTO
    }
}
