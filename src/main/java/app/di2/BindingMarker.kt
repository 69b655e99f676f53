/*
 * Declares a marker annotation kept at runtime, so reflection can detect it.
 */
package app.di2

@Retention(AnnotationRetention.RUNTIME)
annotation class BindingMarker
