/*
 * Marker annotation, kept at runtime, for the auth component's scope.
 */
package auth.component

@Retention(AnnotationRetention.RUNTIME)
annotation class AuthScope
