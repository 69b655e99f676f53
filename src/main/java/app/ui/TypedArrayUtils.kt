package app.ui

/**
 * Returns the dimension in pixels at [index], or `null` if the attribute has no value.
 *
 * @param index attribute index in the `TypedArray`.
 */
fun android.content.res.TypedArray.getDimensionPixelSizeOrNull(index: Int): Int? =
    if (hasValue(index)) getDimensionPixelSize(index, 0) else null

/**
 * Returns the integer at [index], or `null` if the attribute has no value.
 */
fun android.content.res.TypedArray.getIntOrNull(index: Int): Int? =
    if (hasValue(index)) getInt(index, 0) else null
