package app.geo

import app.address.model.Address
import com.obsazo.taxi.rides.core.data.data.Location

/** Distances between addresses on the map. */
object Geo {

    /** The distance in metres between the two addresses' coordinates. */
    fun distance(from: Address, to: Address): Float =
        Location(from.latitude, from.longitude).distanceTo(Location(to.latitude, to.longitude))
}
