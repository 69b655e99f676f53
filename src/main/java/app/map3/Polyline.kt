/*
 * Data holder for a polyline: color, optional width, geodesic flag and a mutable point list.
 */
package app.map3

data class Polyline(
    val id: String = "",
    val color: Int,
    val geodesic: Boolean = false,
    var widthInDp: Float? = null,
    var points: MutableList<Pair<Double, Double>>
)
