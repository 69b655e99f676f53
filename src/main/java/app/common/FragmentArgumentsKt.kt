package app.common

import android.os.Bundle
import androidx.fragment.app.Fragment

// Lazily reads a required fragment argument of the given type; read on first access, so the
// arguments must be set before then. A missing key or a stored null counts as a missing argument.
inline fun <reified T : Any> Fragment.argument(key: String): Lazy<T> = lazy {
    val value = requireArguments().get(key)
        ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"$key\"")
    value as? T
        ?: throw ClassCastException("Can't cast an argument with the key \"$key\" to ${T::class.java}")
}

inline fun <reified T : Any> Fragment.requireArgument(key: String): Lazy<T> = argument(key)

inline fun <reified T : Any> Fragment.requiredArgument(key: String): Lazy<T> = argument(key)

// Lazily reads an argument, null when missing, of another type, or when there is no arguments bundle.
inline fun <reified T : Any> Fragment.optionalArgument(key: String): Lazy<T?> = lazy {
    arguments?.get(key) as? T
}

inline fun <reified T : Any> Fragment.argumentOrNull(key: String): Lazy<T?> = optionalArgument(key)

// Reads a required value from a result bundle.
inline fun <reified T : Any> Bundle.requireArgument(key: String): T {
    val value = get(key) ?: throw IllegalArgumentException("The bundle does not have a value with the key \"$key\"")
    return value as? T ?: throw ClassCastException("Can't cast a value with the key \"$key\" to ${T::class.java}")
}
