/*
 * UI command reporting a selected location and whether it was chosen manually.
 */
package app.di.order

import com.obsazo.taxi.rides.core.data.data.Location

class LocationSelected(
    val location: Location,
    val isManual: Boolean
) : UiCommand()
