// Stand-in for the app's backend, which can't be had (driver tools area, served by BackendServer):
// the driver's feed filters, daily order limit, auto-accept ("conveyor"), route estimates, "on the
// way" destination, manual location and location history, all kept per driver and computed from
// their requests and orders.
package backend

import com.google.gson.JsonObject
import kotlin.math.ceil

internal class Drivers(private val srv: BackendServer) {

    class Spot(val lat: Double, val lon: Double, val address: String?, val description: String?)

    private val onTheWay = HashMap<Long, Spot>()
    private val onTheWayOff = HashSet<Long>()
    private val manual = HashMap<Long, MutableList<Spot>>()
    private val track = HashMap<Long, MutableList<JsonObject>>()
    /** Photo check: the photos each driver still has to send, once the check is started. */
    private val photosDue = HashMap<Long, MutableMap<Int, String>>()

    private fun spot(c: Call) = Spot(c.dbl("latitude") ?: throw ApiError(400, "No point"),
        c.dbl("longitude") ?: throw ApiError(400, "No point"), c.p("address"), c.p("description"))

    private fun spotJson(s: Spot, withAddress: Boolean) = srv.obj("latitude" to s.lat, "longitude" to s.lon,
        (if (withAddress) "address" else "description") to (if (withAddress) s.address else s.description))

    fun handle(c: Call): Any? = when (c.path) {
        "feed-filters" -> {
            // One filter per order type among the open orders, with their count.
            val types = srv.orders.openTypes()
            srv.obj("filters" to srv.arr(types.entries.mapIndexed { i, (type, n) -> srv.obj("id" to i + 1, "title" to "$type ($n)") }),
                "manual_location" to srv.obj("enabled" to (manual[c.me().id]?.isNotEmpty() == true ||
                    srv.sectorSettings["driver/appcity"]?.get("manual_location")?.asBoolean == true)))
        }
        "legal-limit" -> {
            val done = srv.orders.doneToday(c.me())
            srv.obj("order_count_limit" to DAILY_LIMIT, "order_count" to done, "title" to "Orders today",
                "text" to "$done of $DAILY_LIMIT")
        }
        "setconveyor" -> c.me().let { u ->
            // Kept under the profile's name for it, so the driver's other devices read it with the profile.
            c.p("conveyor")?.let { u.settings["order_conveyor"] = it }
            srv.obj("conveyor" to (u.settings["order_conveyor"] == "1" || u.settings["order_conveyor"] == "true"))
        }
        "sn-view" -> c.me().let { u -> u.settings["sn_view"] = c.p("order_id").orEmpty(); srv.obj("order_id" to c.long("order_id")) }
        "getwaypoints" -> {
            val me = c.me()
            val route = Places.route(srv, c.p("route")).toMutableList()
            if (route.size < 2) srv.orders.routeOf(c.long("order_id"), me)?.let { route.addAll(it) }
            if (route.size < 2) throw ApiError(404, "No route")
            val km = route.zipWithNext { a, b -> Accounts.distanceKm(a.first, a.second, b.first, b.second) }.sum()
            srv.obj("items" to srv.arr(listOf(srv.obj("status" to "OK", "distance" to (km * 1000).toInt(),
                "duration" to ceil(km / Places.SPEED_KMH * 3600).toInt(),
                "points" to srv.arr(route.map { srv.obj("lat" to it.first, "lng" to it.second) })))))
        }
        "setdriveronthewaylocation" -> {
            val me = c.me()
            // Turned off, the last destination is kept and offered again.
            if (c.p("enabled") == "false") onTheWayOff.add(me.id) else { onTheWay[me.id] = spot(c); onTheWayOff.remove(me.id) }
            srv.obj("locations" to srv.arr(listOfNotNull(onTheWay[me.id]?.let { spotJson(it, false) })))
        }
        "getdriveronthewaylocations" -> onTheWay[c.me().id].let { s ->
            srv.obj("enabled" to (s != null && c.me().id !in onTheWayOff), "locations" to srv.arr(listOfNotNull(s?.let { spotJson(it, false) })))
        }
        "setmanuallocation" -> {
            val list = manual.getOrPut(c.me().id) { mutableListOf() }
            if (c.p("enabled") == "false") list.clear() else {
                val s = spot(c)
                c.me().lat = s.lat; c.me().lon = s.lon
                list.removeAll { it.lat == s.lat && it.lon == s.lon }
                list.add(0, s)
            }
            srv.obj("status" to manualStatus(list), "text" to if (list.isEmpty()) "Set location" else "Location set: ${list[0].address ?: ""}",
                "location" to srv.arr(list.take(1).map { spotJson(it, true) }))
        }
        "getmanuallocations" -> manual[c.me().id].orEmpty().let { list ->
            srv.obj("status" to manualStatus(list), "text" to if (list.isEmpty()) "Set location" else "Location set by hand",
                "locations" to srv.arr(list.map { spotJson(it, true) }))
        }
        "setlocationhistory" -> {
            val me = c.me()
            val points = srv.gson.fromJson(c.body, JsonObject::class.java)?.getAsJsonArray("history_locations")
            val list = track.getOrPut(me.id) { mutableListOf() }
            points?.forEach { list.add(it.asJsonObject) }
            list.lastOrNull()?.let { p -> p.get("latitude")?.asDouble?.let { me.lat = it; me.lon = p.get("longitude")?.asDouble } }
            srv.obj("stored" to list.size)
        }
        "photocontrolscreens" -> {
            val due = photosDue.getOrPut(c.me().id) { PHOTOS.toMutableMap() }
            srv.obj("photocontrol_screens" to srv.arr(due.map { (type, what) ->
                srv.obj("title" to "Photo of $what", "text" to "Take a clear photo of $what", "reasons" to srv.arr(listOf("Good light", "Whole frame")),
                    "button_main" to srv.obj("title" to "Take photo", "action" to "camera-upload", "type" to type))
            }))
        }
        "photocontroluploadimage" -> {
            val due = photosDue[c.me().id] ?: throw ApiError(404, "No photo check started")
            val type = c.p("type")?.toIntOrNull()
            if (c.files["photo"] == null || due.remove(type) == null) throw ApiError(400, "Send one of the requested photos")
            srv.obj("toast_text" to if (due.isEmpty()) "Photo check sent" else "${due.size} photo(s) left")
        }
        "photocontrolcheckstatus" -> srv.obj("title" to (photosDue[c.me().id] ?: requiredCheck(c))?.takeIf { it.isNotEmpty() }?.let { "Photo check: ${it.size} photo(s) left" })
        else -> null
    }

    /** Where the operator asks the city sector's drivers for a photo check (its config's photocheck_enabled), a driver
     *  who has not started it yet owes all its photos. */
    private fun requiredCheck(c: Call) = if (srv.sectorSettings["driver/appcity"]?.get("photocheck_enabled")?.asBoolean == true)
        photosDue.getOrPut(c.me().id) { PHOTOS.toMutableMap() } else null

    /** The driver's manual location as the feed's button shows it: "enabled" while one is set (ManualLocationMapper). */
    private fun manualStatus(list: List<Spot>) = if (list.isEmpty()) "disabled" else "enabled"

    companion object {
        val PHOTOS = mapOf(1 to "yourself", 2 to "your car from the front")
        const val DAILY_LIMIT = 20
    }
}
