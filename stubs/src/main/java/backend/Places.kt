// Stand-in for the app's backend, which can't be had (places area, served by BackendServer):
// address search and reverse lookup over the server's own small list of places in each city and
// the addresses of the caller's past orders, pickup points near a spot, and ride prices and rush
// computed from the route's length and the order type's tariff, and from open orders against free drivers.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.ceil

internal class Places(private val srv: BackendServer) {

    class Place(val name: String, val city: Accounts.City, val lat: Double, val lon: Double)

    /** A few places in each known city, placed around its centre. */
    private val places = srv.accounts.cities.flatMap { c ->
        listOf("Central Station" to (0.010 to -0.012), "Airport" to (0.110 to 0.150), "Central Market" to (-0.004 to 0.006),
            "City Park" to (0.015 to 0.020), "Main Square" to (0.0 to 0.0), "University" to (-0.020 to -0.018),
        ).map { (name, d) -> Place(name, c, c.lat + d.first, c.lon + d.second) }
    }

    private fun km(lat: Double?, lon: Double?, p: Place) =
        if (lat == null || lon == null) 0.0 else Accounts.distanceKm(lat, lon, p.lat, p.lon)

    /** Places known to this user: the server's own and the addresses of their past orders. */
    private fun known(u: User?): List<Place> = places + srv.orders.addresses(u).mapNotNull { (name, lat, lon) ->
        Place(name, srv.accounts.nearest(lat, lon).first(), lat, lon)
    }

    private fun addressJson(p: Place, description: String = p.city.name) = srv.obj(
        "address" to p.name, "latitude" to p.lat, "longitude" to p.lon, "description" to description, "polygon_intersect" to false,
    )

    private fun route(text: String?) = route(srv, text)

    fun handle(c: Call): Any? = when (c.path) {
        "autocomplete" -> {
            val text = c.p("text").orEmpty().trim()
            val lat = c.dbl("latitude") ?: c.user?.lat
            val lon = c.dbl("longitude") ?: c.user?.lon
            srv.obj("items" to srv.arr(known(c.me()).filter { text.isNotEmpty() && it.name.contains(text, true) }
                .distinctBy { it.name to it.city.id }.sortedBy { km(lat, lon, it) }.take(10).map { addressJson(it).apply {
                    // Each place is a point of its own (an "endpoint"), not a street still to be narrowed down.
                    addProperty("endpoint", "yes") } }))
        }
        "getaddresses" -> {
            val lat = c.dbl("latitude") ?: throw ApiError(400, "No point")
            val lon = c.dbl("longitude") ?: throw ApiError(400, "No point")
            val near = known(c.me()).minByOrNull { km(lat, lon, it) }!!
            // Within 300 m the spot takes the place's name; farther off it is described by its distance.
            val d = km(lat, lon, near)
            val p = if (d < 0.3) near else Place("%.5f, %.5f".format(java.util.Locale.ROOT, lat, lon), near.city, lat, lon)
            srv.obj("items" to srv.arr(listOf(addressJson(p, if (d < 0.3) near.city.name else "%.1f km from %s, %s".format(d, near.name, near.city.name)))))
        }
        "getpickuppoints" -> {
            val lat = c.dbl("latitude")
            val lon = c.dbl("longitude")
            srv.obj("landing_points" to srv.arr(places.filter { km(lat, lon, it) < 0.5 }.map { p ->
                srv.obj("uid" to "${p.city.id}-${p.name}", "name" to p.city.name, "description" to p.name, "address" to p.name,
                    "location" to srv.obj("latitude" to p.lat, "longitude" to p.lon), "fixed" to true)
            }), "polygon_intersect" to false)
        }
        "getprices" -> {
            val points = route(c.p("data"))
            if (points.size < 2) throw ApiError(400, "Set the route")
            val km = points.zipWithNext { a, b -> Accounts.distanceKm(a.first, a.second, b.first, b.second) }.sum()
            val city = srv.accounts.nearest(points[0].first, points[0].second).first()
            val step = 50
            // The order type's tariff (GetPricesRequest's order_type_id) scales the route's price.
            val type = runCatching { srv.gson.fromJson(c.p("data"), JsonObject::class.java)["order_type_id"]?.asString }.getOrNull()
            val price = (ceil((BASE + PER_KM * km) * (TARIFFS[type] ?: 1.0) / step) * step).toInt()
            // The ride's time in seconds, as the form's DurationFormatter.formatDuration reads it.
            val seconds = maxOf(60, ceil(km / SPEED_KMH * 3600).toInt())
            srv.obj("text" to "Recommended price {price}, about {time}", "price" to price, "price_recommended" to price,
                "price_recommended_actual" to true, "duration" to seconds, "distance" to km,
                "price_points" to srv.arr(listOf("Economy" to 0.9, "Recommended" to 1.0, "Fast pickup" to 1.2).map { (t, k) ->
                    srv.obj("price" to (ceil(price * k / step) * step).toInt(), "title" to t, "text" to "${city.currencyName} ${t.lowercase()}")
                }))
        }
        "rush_check" -> {
            val start = route(c.p("route")).firstOrNull()
            val city = srv.accounts.nearest(start?.first, start?.second).first()
            val (open, free) = srv.orders.load(city.id)
            srv.obj("is_rush" to if (open > free) 1 else 0)
        }
        else -> null
    }

    companion object {
        /** Route points from a getprices/rush_check/getwaypoints payload: {"route":[{latitude,longitude},...]} or a bare list. */
        fun route(srv: BackendServer, text: String?): List<Pair<Double, Double>> {
            val el = runCatching { srv.gson.fromJson(text, com.google.gson.JsonElement::class.java) }.getOrNull() ?: return emptyList()
            val points: JsonArray = when {
                el.isJsonArray -> el.asJsonArray
                el.isJsonObject && el.asJsonObject.has("route") -> el.asJsonObject.getAsJsonArray("route")
                else -> return emptyList()
            }
            return points.mapNotNull { p -> (p as? JsonObject)?.let { (it.get("latitude")?.asDouble ?: return@mapNotNull null) to (it.get("longitude")?.asDouble ?: 0.0) } }
        }

        /** The operator's tariff of each order type (Accounts.ORDER_TYPES' ids): its price against the base fare. */
        val TARIFFS = mapOf("1" to 1.0, "2" to 1.5, "3" to 0.8)

        const val BASE = 300.0
        const val PER_KM = 120.0
        const val SPEED_KMH = 30.0
    }
}
