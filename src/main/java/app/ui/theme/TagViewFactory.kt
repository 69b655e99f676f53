/*
 * Creates a TagView styled for one ThemeColor. The caller's context is wrapped with the alert
 * theme, the color selects a default style attribute, and both are handed to the TagView
 * constructor.
 */
package app.ui.theme

import android.content.Context
import android.view.ContextThemeWrapper
import app.resources.AlertStyle
import app.resources.DefaultAttrs
import com.obsazo.taxi.rides.core.ui.tag.TagView

fun Context.createTagView(
    color: app.ui.theme.ThemeColor,
): TagView {
    // The wrapper lays AlertStyle over the caller's theme without changing the caller's own
    // context.
    val themeWrapper = ContextThemeWrapper(this, AlertStyle.alertStyle)

    // The when is used as a value with no else branch, so a new ThemeColor entry will not compile
    // until it is mapped here.
    val styleRes = when (color) {
        app.ui.theme.ThemeColor.BRAND -> DefaultAttrs.brand
        app.ui.theme.ThemeColor.BRAND_INVERSE -> DefaultAttrs.brandInverse
        app.ui.theme.ThemeColor.SECONDARY -> DefaultAttrs.secondary
        app.ui.theme.ThemeColor.SECONDARY_INVERSE -> DefaultAttrs.secondaryInverse
        app.ui.theme.ThemeColor.ACCENT -> DefaultAttrs.accent
        app.ui.theme.ThemeColor.ACCENT_INVERSE -> DefaultAttrs.accentInverse
        app.ui.theme.ThemeColor.ERROR -> DefaultAttrs.error
        app.ui.theme.ThemeColor.ERROR_INVERSE -> DefaultAttrs.errorInverse
        app.ui.theme.ThemeColor.WARNING -> DefaultAttrs.warning
        app.ui.theme.ThemeColor.AIR_DARK -> DefaultAttrs.airDark
        app.ui.theme.ThemeColor.SAND -> DefaultAttrs.sand
        app.ui.theme.ThemeColor.AIR -> DefaultAttrs.air
        app.ui.theme.ThemeColor.PRIMARY -> DefaultAttrs.primary
    }

    // No attribute set is passed; styling comes only from themeWrapper and styleRes.
    return TagView(themeWrapper, null, styleRes)
}
