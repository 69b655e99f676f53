/*
 * UI command that confirms a location, flagging whether it is the pickup point, with an optional
 * time in milliseconds that may be null.
 */
package app.di.order

import com.obsazo.taxi.rides.core.data.data.Location

class ConfirmLocation(
    val location: Location,
    val isPickup: Boolean,
    val timeMillis: Long?
) : UiCommand()
