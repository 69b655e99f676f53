// Stand-in for the app's backend, which can't be had (intercity area, served by BackendServer):
// drivers publish trip offers between two cities, passengers browse them by direction and contact
// a driver; directions are counted from the open offers. Passengers' intercity requests themselves
// are orders (Orders.kt, type "intercity").
package backend

import com.google.gson.JsonObject

internal class Intercity(private val srv: BackendServer) {

    class Offer(val id: Long, val driver: User, val fromCity: Int, val toCity: Int, val fields: Map<String, String>, val created: Long) {
        var status = "active"
        val requests = linkedSetOf<Long>()
    }

    private val offers = linkedMapOf<Long, Offer>()

    private fun offerJson(o: Offer): JsonObject = JsonObject().apply {
        o.fields.forEach { (k, v) -> addProperty(k, v) }
        add("offer_id", srv.gson.toJsonTree(o.id))
        // The offer's own id, which the app's OfferData reads first (and reads nothing without).
        add("id", srv.gson.toJsonTree(o.id))
        addProperty("status", o.status)
        addProperty("created", srv.date(o.created))
        addProperty("modified", srv.date(o.created))
        addProperty("currency_code", srv.accounts.city(o.fromCity).currency)
        add("city", srv.accounts.cityJson(srv.accounts.city(o.fromCity)))
        add("tocity", srv.accounts.cityJson(srv.accounts.city(o.toCity)))
        add("driver", srv.orders.driverJson(o.driver))
        // Passengers who asked for a seat through the app (clientrequest).
        add("requests", srv.arr(o.requests))
    }

    private fun mine(c: Call): Offer = offers[c.long("offer_id") ?: c.long("id")]?.takeIf { it.driver == c.me() }
        ?: throw ApiError(404, "Offer not found")

    fun handle(c: Call): Any? = when (c.path) {
        "addoffer" -> {
            val me = c.me()
            val from = c.p("city_id")?.toIntOrNull() ?: throw ApiError(400, "Choose the departure city")
            val to = c.p("tocity_id")?.toIntOrNull() ?: throw ApiError(400, "Choose the destination city")
            if (from == to) throw ApiError(400, "The cities must differ")
            // A driver short of the intercity sector's min_balance is told so, with the page to top up the rest.
            srv.payments.shortOf(me, "driver/appintercity")?.let { (has, min) ->
                return srv.obj("status" to "nomoney", "text" to "Your balance is $has; offers need at least $min",
                    "cabineturl" to srv.payments.topUpPage(me, min - has))
            }
            val o = Offer(srv.newId(), me, from, to, c.form.filterKeys { it !in Orders.SKIP && it != "confirm" }, System.currentTimeMillis())
            offers[o.id] = o
            srv.obj("status" to "free", "text" to "Trip ${srv.accounts.city(from).name} - ${srv.accounts.city(to).name} published")
        }
        "getlastoffers" -> {
            val from = c.p("city_id")?.toIntOrNull()
            val to = c.p("tocity_id")?.toIntOrNull()
            val list = offers.values.filter { it.status == "active" && (from == null || it.fromCity == from) && (to == null || it.toCity == to) }
                .sortedByDescending { it.created }
            srv.obj("items" to srv.arr(list.drop(c.p("offset")?.toIntOrNull() ?: 0).take(c.p("limit")?.toIntOrNull() ?: 20).map(::offerJson)))
        }
        "getintercitydirectionsinfo" -> {
            val from = c.p("city_id")?.toIntOrNull()
            val groups = offers.values.filter { it.status == "active" && (from == null || it.fromCity == from) }.groupBy { it.fromCity to it.toCity }
            srv.obj("items" to srv.arr(groups.map { (dir, list) ->
                srv.obj("city" to srv.accounts.cityJson(srv.accounts.city(dir.first)),
                    "tocity" to srv.accounts.cityJson(srv.accounts.city(dir.second)), "offers_count" to list.size.toString())
            }))
        }
        "clientrequest" -> {
            val o = offers[c.long("offer_id") ?: c.long("id")] ?: throw ApiError(404, "Offer not found")
            o.requests.add(c.me().id)
            srv.obj("offer_id" to o.id, "requests" to o.requests.size)
        }
        "deleteoffer" -> mine(c).let { o -> o.status = "deleted"; srv.obj("offer_id" to o.id, "status" to o.status) }
        "deletedriverorder" -> mine(c).let { o -> o.status = "closed"; srv.obj("offer_id" to o.id, "status" to o.status) }
        else -> null
    }
}
