package app.common

import android.content.Context
import android.content.res.TypedArray
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator

/**
 * Retrieves an integer resource ID from the current [TypedArray] at the specified [index].
 *
 * This method reads a string value from the [TypedArray] at the given [index],
 * then attempts to resolve it to a resource ID used in the `id` resource type.
 *
 * @param context The [android.content.Context] used to resolve the resource package.
 * @param index The index in the [TypedArray] where the string attribute is located.
 * @return The integer resource ID (may be 0 if the resource could not be found).
 */
fun TypedArray.getIdResource(context: Context, index: Int): Int {
    // The name is looked up only in the app's own package; a name that is not found yields 0.
    return resources.getIdentifier(
        /* name = */ getString(index),
        /* defType = */ "id",
        /* defPackage = */ context.packageName
    )
}

/**
 * Resolves a comma-separated list of resource identifier names (e.g., `"title, body"`)
 * from the [TypedArray] at the specified [index].
 *
 * Each string is trimmed and mapped to a resource ID using the provided [context].
 *
 * @receiver TypedArray The ta containing the attribute with comma-separated resource names.
 * @param context The context used to resolve resources.
 * @param index The index of the attribute in the TypedArray.
 * @return IntArray An array of resolved resource IDs.
 */
fun TypedArray.getIdResources(context: Context, index: Int): IntArray {
    val packageName = context.packageName
    // A missing attribute yields an empty array. Blank entries are dropped, so "title, , body"
    // gives two ids. Unknown names still add a 0 entry.
    return getString(index)
        .orEmpty()
        .split(',')
        .filter(String::isNotBlank)
        .map { reName ->
            resources.getIdentifier(reName.trim(), /* defType = */ "id", packageName)
        }
        .toIntArray()
}

/**
 * Loads an [Interpolator] from the [TypedArray] at the specified [index].
 *
 * If the attribute is not present, returns the provided [defaultValue].
 *
 * @receiver The current TypedArray instance.
 * @param context The current context.
 * @param index The index of the interpolator attribute.
 * @param defaultValue The interpolator to return if not defined.
 * @return Interpolator The loaded or default interpolator.
 */
fun TypedArray.getInterpolator(
    context: Context,
    index: Int,
    defaultValue: Interpolator
): Interpolator = if (hasValue(index)) {
    // The attribute must reference an interpolator resource. A plain value makes getResourceId
    // return 0, and loading id 0 throws Resources.NotFoundException.
    AnimationUtils.loadInterpolator(context, getResourceId(index, 0))
} else {
    defaultValue
}

/**
 * Получает значение типа [Long] из [TypedArray] по указанному индексу [index].
 *
 * Если значение отсутствует, возвращается указанное значение по умолчанию [default].
 *
 * @param index Индекс, по которому извлекается значение из [TypedArray].
 * @param default Значение по умолчанию, возвращаемое при отсутствии атрибута.
 * @return Значение [Long] из ресурсов или [default], если оно не задано.
 */
fun TypedArray.getLongOrDefault(index: Int, default: Long): Long {
    return if (hasValue(index)) {
        // The value is read as an Int and widened afterwards, so it cannot go beyond Int range.
        getInt(index, 0).toLong()
    } else default
}


/**
 * Retrieves the `Boolean` value from the [TypedArray] at the given [index] using a bitwise [flag].
 *
 * If the value is not defined in the array, the [defaultValue] is returned.
 *
 * @receiver TypedArray The ta to read the boolean flag from.
 * @param index Int The index of the attribute to get from the TypedArray.
 * @param flag Int The bitwise flag used to extract the boolean value from the integer.
 * @param defaultValue Boolean The value to return if the attribute is not present.
 * @return Boolean The extracted boolean value or the default.
 */
fun TypedArray.getFlag(index: Int, flag: Int, defaultValue: Boolean): Boolean =
    if (hasValue(index)) {
        val flags = getInt(index, 0)
        // Infix `and` binds tighter than `!=`, so this reads (flags and flag) != 0. It is true if
        // any bit of flag is set: flags 0b101 with flag 0b110 gives true.
        flags and flag != 0
    } else {
        defaultValue
    }
