/*
 * True only for a non-transparent color with a positive blur size.
 */
package app.shadow

import android.graphics.Color

fun ShadowSpec.hasVisibleShadow(): Boolean {
    return Color.alpha(shadowColor) > 0 && shadowSize > 0f
}
