/*
 * Declares a marker annotation that stays readable through reflection at runtime.
 */
package app.profile

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class Injectable
