package app.places

import android.os.Parcelable
import app.address.model.LandingPoint
import kotlinx.parcelize.Parcelize

/**
 * A place chosen as the driver's manual location: its address line, the landing point at it (if
 * any), its latitude, its id and where it was chosen ("text_input" when typed in). Parcelable, as
 * it goes back to the screen that asked for it in a fragment result.
 */
@Parcelize
data class LocationItem(
    val address: String,
    val name: LandingPoint?,
    val latitude: Double,
    val id: String,
    val sourcePoint: String,
    val longitude: Double = 0.0,
) : Parcelable {
    /** The empty place: no address, no landing point, coordinates 0.0/0.0. */
    constructor() : this("", null, 0.0, "", "")
}
