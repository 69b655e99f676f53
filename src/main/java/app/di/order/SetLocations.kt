/*
 * UI command carrying a list of locations to set, which may be empty.
 */
package app.di.order

import com.obsazo.taxi.rides.core.data.data.Location

class SetLocations(val locations: List<Location>) : UiCommand()
