@file:JvmName("LazySetHolder")

package app.lazyset

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.ProvidableCompositionLocal

/**
 * Shared static [ProvidableCompositionLocal] instance whose default value factory yields `null`.
 */
val lazySet: ProvidableCompositionLocal<Set<Any>?> = staticCompositionLocalOf { null }
