/*
 * Marker annotation with no members, kept at runtime and applied to TrackingComponent.
 */
package app.ride.text

@Retention(AnnotationRetention.RUNTIME)
annotation class TrackingScope
