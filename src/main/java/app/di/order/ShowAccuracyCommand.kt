/*
 * UI command carrying the location accuracy the view must require.
 */
package app.di.order

import app.geo.LocationAccuracy

class ShowAccuracyCommand(requiredAccuracy: LocationAccuracy) : UiCommand() {
    val requiredAccuracy: LocationAccuracy

    init {
        this.requiredAccuracy = requiredAccuracy
    }
}
