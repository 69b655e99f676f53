/*
 * Anything implementing this exposes the shared AppComponent to its callers.
 */
package app.di2

interface ComponentHolder {
    val appComponent: AppComponent
}
