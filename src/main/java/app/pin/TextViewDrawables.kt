/*
 * Sets or clears a TextView's end compound drawable while keeping its start, top and bottom
 * drawables.
 */
package app.pin

import android.widget.TextView
import androidx.annotation.DrawableRes
import app.ui.ThemeUtils

fun TextView.setEndDrawableRes(@DrawableRes drawableRes: Int) {
    val drawables = compoundDrawablesRelative
    // A resource id of 0 removes the end drawable.
    val drawable = if (drawableRes == 0) null else ThemeUtils.getDrawableCompat(context, drawableRes)
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3])
}
