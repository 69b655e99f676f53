package ru.alneria.sdk.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * Gets the color specified by the specified attribute.
 */
@ColorInt
fun Context.getThemeColor(@AttrRes attribute: Int): Int {
    val typedValue = TypedValue()
    // Attribute references are followed to the final value; if nothing resolves, data stays 0.
    theme.resolveAttribute(attribute, typedValue, true)
    return typedValue.data
}

/**
 * Gets the ColorStateList specified by the specified attribute.
 */
fun Context.getThemeColorStateList(@AttrRes attribute: Int): ColorStateList =
    ColorStateList.valueOf(getThemeColor(attribute))
