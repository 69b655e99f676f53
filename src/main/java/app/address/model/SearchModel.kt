/*
 * Describes the input for one address search. Every variant carries the query text and a retry
 * flag that defaults to false, plus its own context: nearest addresses, a departure string, or
 * favourite endpoints.
 */
package app.address.model

sealed class SearchModel {
    abstract val query: String
    abstract val retry: Boolean

    data class DepartureModel(
        override val query: String,
        override val retry: Boolean = false,
        val nearestAddresses: List<Address>,
        val wayPoints: List<LandingPoint> = emptyList(),
    ) : SearchModel()

    data class DestinationModel(
        override val query: String,
        val departure: String,
        override val retry: Boolean = false,
        val wayPoints: List<LandingPoint> = emptyList(),
    ) : SearchModel()

    data class OnTheWayDestinationModel(
        override val query: String,
        override val retry: Boolean = false,
        val favouriteEndpoints: List<Address>
    ) : SearchModel()
}
