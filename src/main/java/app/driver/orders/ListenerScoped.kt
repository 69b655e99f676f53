/*
 * Marker annotation kept at runtime, applied to AdapterCallbacks.
 */
package app.driver.orders

@Retention(AnnotationRetention.RUNTIME)
annotation class ListenerScoped
