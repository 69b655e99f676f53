@file:JvmName("LazySetHolder")

package app.lazyset

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.ProvidableCompositionLocal as w0_2

/**
 * Shared static [w0_2] instance whose default value factory yields `null`.
 */
val lazySet: w0_2<Set<Any>?> = staticCompositionLocalOf { null }
