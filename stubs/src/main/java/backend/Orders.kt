// Stand-in for the app's backend, which can't be had (orders area, served by BackendServer): a
// passenger's order is created, shown to drivers in their feed, bid on, accepted, carried out
// (arrived, started, done), cancelled by either side and rated; a passenger's most ridden routes are
// their popular routes. Each change is also sent to the other side as a server action ("bid",
// "order", "tenderDelete", "reaction") with their next answer.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

internal class Orders(private val srv: BackendServer) {

    class Order(val id: Long, val client: User, val fields: Map<String, String>, var price: String, val created: Long) {
        var status = "new"
        var stage: String? = null
        var tender: Bid? = null
        var uuid: String = UUID.randomUUID().toString()
        var arrivalTime: Long? = null
        var modified = created
        var reason: String? = null
        var modification: JsonObject? = null
        val hiddenBy = mutableSetOf<Long>()
        val reports = mutableListOf<String>()
        val bids = mutableListOf<Bid>()
        /** What the passenger did on the ride screen (its safety tools), as the app logs it. */
        val actions = mutableListOf<String>()
    }

    class Bid(val id: Long, val order: Order, val driver: User, var price: String, var period: Int, val created: Long) {
        var status = "wait"
        var modified = created
    }

    class Review(val target: Long, val author: User, val orderId: Long?, val rating: Int, val text: String?, val time: Long)

    private val orders = linkedMapOf<Long, Order>()
    private val bids = linkedMapOf<Long, Bid>()
    private val reviews = mutableListOf<Review>()

    private fun order(c: Call): Order = (c.long("order_id") ?: bids[c.long("tender_id")]?.order?.id)
        ?.let { orders[it] } ?: throw ApiError(404, "Order not found")

    private fun now() = System.currentTimeMillis()

    /** The order's city: the one it names (intercity orders do), else its passenger's. */
    private fun cityOf(o: Order) = o.fields["city_id"]?.toIntOrNull() ?: o.client.cityId

    /** City and intercity lists are kept apart: a request with type=intercity sees intercity orders only. */
    private fun sameKind(c: Call, o: Order) = (c.p("type") == "intercity") == (o.fields["type"] == "intercity")

    /** The passenger and driver of an order (the members of its chat); empty for no such order. */
    fun members(orderId: Long?): List<User> = orders[orderId]?.let { listOfNotNull(it.client, it.tender?.driver) }.orEmpty()

    /** The named points of an order (pickup, destination) that have coordinates. */
    private fun points(o: Order) = listOf("from", "to").mapNotNull { k ->
        val lat = o.fields["${k}latitude"]?.toDoubleOrNull() ?: return@mapNotNull null
        val lon = o.fields["${k}longitude"]?.toDoubleOrNull() ?: return@mapNotNull null
        o.fields[k]?.let { Triple(it, lat, lon) }
    }

    /** Named points of a user's past orders (for address search). */
    fun addresses(u: User?): List<Triple<String, Double, Double>> = orders.values.filter { it.client == u }.flatMap(::points)

    /** Open orders and free drivers in a city. */
    fun load(cityId: Int): Pair<Int, Int> = orders.values.count { it.status == "new" && cityOf(it) == cityId } to
        srv.users.values.count { u -> u.mode == "driver" && u.cityId == cityId && orders.values.none { it.tender?.driver == u && it.status == "accepted" } }

    fun openTypes(): Map<String, Int> = orders.values.filter { it.status == "new" }.groupingBy { it.fields["type"] ?: "city" }.eachCount()

    fun doneToday(u: User): Int = orders.values.count { it.tender?.driver == u && it.status == "done" && now() - it.modified < 86_400_000L }

    /** The route of an order (pickup, destination) that the caller takes part in. */
    fun routeOf(orderId: Long?, u: User): List<Pair<Double, Double>>? = orders[orderId]?.takeIf { u in members(orderId) }?.let { o ->
        listOf("from", "to").mapNotNull { k ->
            o.fields["${k}latitude"]?.toDoubleOrNull()?.let { it to (o.fields["${k}longitude"]?.toDoubleOrNull() ?: 0.0) }
        }
    }

    /** What the passenger did on an order's ride screen (its safety tools), for the host and tests. */
    fun actionsOf(orderId: Long): List<String> = orders[orderId]?.actions?.toList().orEmpty()

    /** The reason code the side that cancelled (or closed) an order gave, for the host and tests. */
    fun reasonOf(orderId: Long): String? = orders[orderId]?.reason

    /** The price change waiting for an answer on an order (who offers what), for the host and tests; null when none. */
    fun modificationOf(orderId: Long): JsonObject? = orders[orderId]?.modification

    /** The hash of the review tags, as getreviewtags answers it. */
    fun reviewTagsHash(): String = Integer.toHexString(srv.arr(TAGS.mapIndexed { i, (text, visibility, ratings) ->
        srv.obj("id" to i + 1, "text" to text, "visibility" to visibility, "ratings" to ratings) }).toString().hashCode())

    fun isOpen(orderId: Long): Boolean = orders[orderId]?.status.let { it == "new" || it == "accepted" }

    private fun orderJson(o: Order): JsonObject = JsonObject().apply {
        // The form sends its lists (route, wishes) as their text, and its time flag as "1"/"0" (or "true"/"false");
        // the app reads them back as lists and a boolean.
        o.fields.forEach { (k, v) ->
            when (k) {
                "route", "wishes" -> add(k, JsonParser.parseString(v))
                "departure_timespecified" -> addProperty(k, v == "1" || v == "true")
                else -> addProperty(k, v)
            }
        }
        val city = srv.accounts.city(cityOf(o))
        listOf("id" to o.id, "price" to o.price, "status" to o.status, "created" to srv.date(o.created),
            "modified" to srv.date(o.modified), "currency_code" to city.currency, "stage" to o.stage
        ).forEach { (k, v) -> if (v != null) add(k, srv.gson.toJsonTree(v)) }
        add("client", srv.accounts.userJson(o.client))
        // An open intercity request reads "process" to both sides, and names its driver: the one taken, else the last who answered.
        if (o.fields["type"] == "intercity" && o.status == "new") addProperty("status", "process")
        (o.tender ?: o.bids.lastOrNull { it.status == "wait" && o.fields["type"] == "intercity" })?.let { add("driver", driverJson(it.driver)) }
        add("city", srv.accounts.cityJson(city))
        o.fields["tocity_id"]?.toIntOrNull()?.let { add("tocity", srv.accounts.cityJson(srv.accounts.city(it))) }
    }

    fun driverJson(u: User): JsonObject = srv.accounts.userJson(u).apply { addProperty("fullname", u.name()) }

    private fun distanceM(u: User, o: Order): Int? {
        val lat = u.lat ?: return null
        val lon = u.lon ?: return null
        val toLat = o.fields["fromlatitude"]?.toDoubleOrNull() ?: return null
        val toLon = o.fields["fromlongitude"]?.toDoubleOrNull() ?: return null
        return (Accounts.distanceKm(lat, lon, toLat, toLon) * 1000).toInt()
    }

    private fun bidJson(b: Bid): JsonObject = srv.obj(
        "id" to b.id, "price" to b.price, "status" to b.status, "order_id" to b.order.id, "driver_id" to b.driver.id,
        "period" to b.period, "created" to srv.date(b.created), "modified" to srv.date(b.modified),
        "expire_time" to srv.date(b.created + BID_SECONDS * 1000), "timeout" to secondsLeft(b),
        "distance" to distanceM(b.driver, b.order), "currency_code" to srv.accounts.city(cityOf(b.order)).currency,
        "latitude" to b.driver.lat, "longitude" to b.driver.lon, "driver" to driverJson(b.driver), "order" to orderJson(b.order),
    )

    private fun secondsLeft(b: Bid) = maxOf(0L, BID_SECONDS - (now() - b.created) / 1000).toInt()

    /** The shape the app's tender parser (WelleViaData) reads. */
    private fun tenderJson(o: Order): JsonObject = srv.obj(
        "tender_id" to o.tender?.id, "uuid" to o.uuid, "stage" to o.stage, "order" to orderJson(o),
        "driver" to o.tender?.driver?.let(::driverJson), "arrival_time" to o.arrivalTime?.let(srv::date),
        "reason_code" to o.reason, "safety" to o.tender?.let { safetyJson(o) },
    )

    /** The ride's safety tools (the ride screen's safety dialog): the ride's details to share, the police to call. */
    private fun safetyJson(o: Order): JsonObject {
        val d = o.tender!!.driver
        val text = "I am riding with ${d.name().ifBlank { d.phone }} (+${d.phone}) from ${o.fields["from"]} to ${o.fields["to"] ?: "-"}"
        return srv.obj("title" to "Safety", "text" to text, "buttons" to srv.arr(listOf(
            srv.obj("type" to "share", "log_action" to "safety_share", "data" to srv.obj("label" to "Share ride details", "text" to text)),
            srv.obj("type" to "call", "log_action" to "safety_call", "data" to srv.obj("label" to "Call the police", "phone_number" to POLICE)))))
    }

    /**
     * The passenger's order events that set no stage (the app's OrderStateRepository sends them to setorderstatus):
     * an action logged from the ride screen, the answer (status) to the driver's change (modification_id), a new
     * price offered to the driver.
     */
    private fun orderEvent(c: Call): JsonObject {
        val o = order(c)
        if (o.client.id != c.me().id) throw ApiError(404, "Order not found")
        if (o.status != "accepted") throw ApiError(404, "The ride is over")
        if (c.form["price"]?.isBlank() == true) throw ApiError(400, "Set a price")
        c.p("action")?.let { o.actions.add(it) }
        c.p("modification_id")?.let { id ->
            val m = o.modification?.takeIf { it.get("id").asString == id } ?: throw ApiError(404, "No change to answer")
            val status = if (c.p("status") == "accept") "accept" else c.p("status") ?: "decline"
            if (status == "accept") o.price = m.getAsJsonObject("order").get("price").asString
            m.addProperty("status", status)
            o.modification = null
            srv.push(o.tender?.driver, "driver", "editOrder", srv.obj("order" to orderJson(o), "orderModification" to m))
        }
        c.p("price")?.let { price ->
            // An offer that answers the driver's open change goes on under its id, which the app names to withdraw it.
            val m = srv.obj("id" to (o.modification?.get("id")?.asLong ?: srv.newId()), "status" to "new", "type" to "changePrice", "action" to "dialog",
                "text" to "The passenger offers $price instead of ${o.price}", "order" to srv.obj("id" to o.id, "price" to price))
            o.modification = m
            srv.push(o.tender?.driver, "driver", "editOrder", srv.obj("order" to orderJson(o), "orderModification" to m))
        }
        return srv.obj("items" to srv.arr(listOf(srv.obj("order" to orderJson(o)))))
    }

    private fun tenderResponse(b: Bid): JsonObject = srv.obj(
        "id" to b.id, "status" to b.status, "etag" to "${b.id}-${b.modified}", "price" to b.price,
        "expire_time" to srv.date(b.created + BID_SECONDS * 1000), "timeout" to secondsLeft(b),
    )

    /** Moves an order to a stage and tells the other side of it. */
    private fun setStage(o: Order, stage: String, by: User) {
        o.stage = stage
        o.modified = now()
        o.status = when (stage) {
            "driverdone", "clientdone" -> "done"
            "drivercancel", "clientcancel" -> "cancel"
            else -> o.status
        }
        val data = tenderJson(o)
        if (by.id != o.client.id) srv.push(o.client, "client", "order", data)
        val drivers = o.tender?.let { listOf(it.driver) } ?: o.bids.filter { it.status == "wait" }.map { it.driver }
        drivers.filter { it.id != by.id }.forEach { srv.push(it, "driver", "order", data) }
        if (o.status == "cancel") o.bids.filter { it.status == "wait" }.forEach { it.status = "decline" }
    }

    private fun reviewItem(r: Review) = srv.obj("text" to r.text, "rating" to r.rating,
        "client" to srv.obj("username" to r.author.name()))

    /** An order nobody took within ORDER_MINUTES times out (cancelled with no stage, as the app reads a timeout), and its passenger is told. */
    fun expire() = orders.values.filter { it.status == "new" && now() - it.modified > ORDER_MINUTES * 60_000L }.forEach { o ->
        o.status = "cancel"
        o.bids.filter { it.status == "wait" }.forEach { it.status = "decline" }
        srv.push(o.client, "client", "order", tenderJson(o))
    }

    fun handle(c: Call): Any? = when (c.path) {
        "addorder" -> {
            val u = c.me()
            val price = c.p("price") ?: throw ApiError(400, "Set a price")
            if (c.p("from") == null) throw ApiError(400, "Set the pickup address")
            val o = Order(srv.newId(), u, c.form.filterKeys { it !in SKIP } .filterValues { it.isNotBlank() }, price, now())
            orders[o.id] = o
            // Drivers of the order's city who have turned on new orders by notification (usernotify city=1) hear
            // of it at the "forwarding" stage, the offer lasting as long as a bid.
            srv.users.values.filter { it.mode == "driver" && it.settings["notifycity"] == "1" && it.cityId == cityOf(o) }.forEach { d ->
                srv.push(d, "driver", "order", tenderJson(o).apply { addProperty("stage", "forwarding")
                    getAsJsonObject("order").addProperty("expiredTime", srv.date(now() + BID_SECONDS * 1000))
                    // How the operator has the phone show it ("view": "window" over other apps, else a notification).
                    srv.sectorSettings["driver/appcity"]?.get("view")?.let { add("view", it) } })
            }
            srv.obj("status" to "ok", "order" to orderJson(o))
        }
        "repeatorder", "editorder" -> {
            val o = order(c)
            if (o.client.id != c.me().id) throw ApiError(404, "Order not found")
            // A fare is raised while drivers are sought; an order is repeated once it has lapsed or been cancelled.
            if (if (c.path == "editorder") o.status != "new" else o.status != "cancel") throw ApiError(400, "The order can't be changed now")
            c.p("price")?.let { o.price = it }
            if (c.path == "repeatorder") {
                o.status = "new"; o.stage = null; o.tender = null
                o.bids.forEach { it.status = "decline" }
            }
            o.modified = now()
            if (c.path == "repeatorder") srv.obj("items" to srv.arr(listOf(orderJson(o))))
            else srv.obj("status" to "ok", "order" to orderJson(o))
        }
        "cancelorder", "deleteorder" -> {
            val o = order(c)
            if (o.client.id != c.me().id) throw ApiError(404, "Order not found")
            // Deleting an order that is over takes it off the passenger's list.
            if (c.path == "deleteorder" && (o.status == "done" || o.status == "cancel")) o.hiddenBy.add(o.client.id)
            else if (o.status == "done" || o.status == "cancel") throw ApiError(404, "The order is closed")
            else setStage(o, "clientcancel", c.me())
            srv.obj("status" to o.status, "order_id" to o.id)
        }
        "getclientorders" -> srv.obj("items" to srv.arr(orders.values.filter { it.client.id == c.me().id && sameKind(c, it) && it.client.id !in it.hiddenBy }
            .sortedByDescending { it.created }.map { srv.obj("order" to orderJson(it)) }))
        "popularroutes" -> {
            // The routes (pickup to destination) of the caller's rides as a passenger, the most often ridden first,
            // as FavoriteRideData reads them.
            val routes = orders.values.filter { it.client.id == c.me().id && it.status == "done" }.map(::points).filter { it.size == 2 }
                .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.map { it.key }
            srv.obj("items" to srv.arr(routes.map { route -> srv.obj("routes" to srv.arr(route.map { (name, lat, lon) ->
                srv.obj("address" to name, "latitude" to lat, "longitude" to lon, "endpoint" to "yes") })) }))
        }
        "getactiveorder" -> {
            // The caller's order under way (as passenger or driver), in the tender shape of the "order" action.
            val me = c.me()
            val o = orders.values.lastOrNull { (it.client == me || it.tender?.driver == me) && (it.status == "new" || it.status == "accepted") }
                ?: return Raw("") // none: an empty body, which the app reads as no order under way
            // An order that drivers are still being sought for is in the search ("forwarding") stage.
            tenderJson(o).apply { if (o.status == "new" && o.stage == null) addProperty("stage", "forwarding") }
        }
        "order-info" -> order(c).let { o -> srv.obj("public_id" to o.id.toString(), "driver_full_name" to o.tender?.driver?.name()) }
        "getfreedrivers" -> {
            val me = c.user
            val lat = c.dbl("latitude") ?: me?.lat
            val lon = c.dbl("longitude") ?: me?.lon
            val free = srv.users.values.filter { u -> u.mode == "driver" && u.id != me?.id && u.lat != null &&
                orders.values.none { it.tender?.driver?.id == u.id && it.status == "accepted" } }
            val items = free.map { u ->
                val d = if (lat != null && lon != null) (Accounts.distanceKm(lat, lon, u.lat!!, u.lon ?: 0.0) * 1000).toInt() else null
                srv.obj("id" to u.id, "locationlatitude" to u.lat, "locationlongitude" to u.lon, "distance" to d)
            }.sortedBy { it.get("distance")?.asInt ?: Int.MAX_VALUE }
            // Minutes to the nearest driver at 30 km/h.
            val eta = items.firstOrNull()?.get("distance")?.asInt?.let { 1 + it / 500 }
            // The order form's GET reads the eta too; the radar's POST model has items only.
            srv.obj("eta" to eta.takeIf { c.method == "GET" }, "items" to srv.arr(items))
        }
        "getlastorders" -> {
            val u = c.me()
            c.dbl("latitude")?.let { u.lat = it; u.lon = c.dbl("longitude") }
            val cityId = c.p("city_id")?.toIntOrNull()
            val toCity = c.p("tocity_id")?.takeIf { it.toIntOrNull() != null }
            val feed = orders.values.filter { it.status == "new" && it.client.id != u.id && u.id !in it.hiddenBy && sameKind(c, it) &&
                (cityId == null || cityOf(it) == cityId) && (toCity == null || it.fields["tocity_id"] == null || it.fields["tocity_id"] == toCity) &&
                it.client.id !in u.blacklist && u.id !in it.client.blacklist }
            srv.obj("id" to u.id.toString(), "paid" to true, "status" to "ok", "geoenabled" to (u.lat != null),
                "notify_city" to (u.settings["notifycity"] != "0"), "sort" to (c.p("sort") ?: "time"), "orderradius" to 30,
                "items" to srv.arr(feed.sortedByDescending { it.created }.map { o ->
                    orderJson(o).apply { distanceM(u, o)?.let { addProperty("distance", it) }
                        // The driver's feed lists a free city order as an "indriver" item in "process".
                        if (!has("type")) { addProperty("type", "indriver"); addProperty("status", if (o.status == "new") "process" else o.status) } }
                }))
        }
        "hide-order", "declinenearorder" -> order(c).let { o -> o.hiddenBy.add(c.me().id); srv.obj("hidden" to o.id) }
        "driverreporttoorder" -> order(c).let { o ->
            o.reports.add(c.form.filterKeys { it !in SKIP }.entries.joinToString())
            o.hiddenBy.add(c.me().id)
            srv.obj("reports" to o.reports.size)
        }
        "driverrequest" -> srv.payments.balanceShortfall(c.me())?.let { srv.obj("tender" to it) } ?: run {
            val me = c.me()
            val o = order(c)
            if (o.status != "new" || o.client == me) throw ApiError(404, "The order is no longer available")
            c.dbl("latitude")?.let { me.lat = it; me.lon = c.dbl("longitude") }
            val bid = o.bids.firstOrNull { it.driver.id == me.id && it.status == "wait" }
                ?: Bid(srv.newId(), o, me, o.price, 0, now()).also { o.bids.add(it); bids[it.id] = it }
            c.p("price")?.let { bid.price = it }
            c.p("period")?.toIntOrNull()?.let { bid.period = it }
            bid.modified = now()
            srv.push(o.client, "client", "bid", srv.obj("bid" to bidJson(bid)))
            // An intercity request answers with the order itself, whose passenger the driver then calls.
            srv.obj("tender" to bidJson(bid), "items" to srv.arr(listOf(if (o.fields["type"] == "intercity") orderJson(o) else bidJson(bid))))
        }
        // The driver takes an intercity order off their list (an offer is deleted in Intercity.kt).
        "deletedriverorder" -> c.long("order_id")?.let { order(c) }?.let { o -> o.hiddenBy.add(c.me().id); srv.obj("order_id" to o.id, "hidden" to true) }
        "tenders" -> {
            val mine = bids.values.filter { it.driver.id == c.me().id && it.status == "wait" && secondsLeft(it) > 0 }
            srv.obj("total" to mine.size, "limit" to 5, "polling_interval_seconds" to 5, "items" to srv.arr(mine.map {
                srv.obj("order" to orderJson(it.order), "tender" to tenderResponse(it))
            }))
        }
        "canceltender", "gettenderstatus" -> {
            val bid = bids[c.long("id") ?: c.long("tender_id")]?.takeIf { it.driver.id == c.me().id }
                ?: throw ApiError(404, "Bid not found")
            if (c.path == "canceltender") {
                if (bid.status == "wait") bid.status = "cancel"
                bid.modified = now()
                srv.push(bid.order.client, "client", "tenderDelete", srv.obj("bid" to srv.obj("id" to bid.id)))
                tenderResponse(bid)
            } else srv.obj("tender" to bidJson(bid), "stage" to bid.order.stage)
        }
        "settenderstatus" -> {
            val bid = bids[c.long("tender_id")] ?: throw ApiError(404, "Bid not found")
            val o = bid.order
            if (o.client.id != c.me().id) throw ApiError(404, "Bid not found")
            if (c.p("status") == "accept") {
                if (o.status != "new" || bid.status != "wait" || secondsLeft(bid) == 0) throw ApiError(404, "The bid is no longer valid")
                bid.status = "accept"
                o.tender = bid
                o.price = bid.price
                o.status = "accepted"
                o.stage = "driveraccept"
                o.arrivalTime = if (bid.period > 0) now() + bid.period * 60_000L else null
                o.modified = now()
                srv.push(bid.driver, "driver", "bid", tenderJson(o).apply { add("bid", bidJson(bid)) })
                // The buffered-bid flow hears of its bid by the "tenderStatus" action: the bid, its order and the ride's log.
                srv.push(bid.driver, "driver", "tenderStatus", srv.obj("tender" to bidJson(bid), "order" to orderJson(o), "orderLog" to tenderJson(o)))
                o.bids.filter { it !== bid && it.status == "wait" }.forEach {
                    it.status = "decline"
                    srv.push(it.driver, "driver", "bid", srv.obj("bid" to bidJson(it)))
                }
                srv.push(o.client, "client", "order", tenderJson(o))
            } else {
                bid.status = "decline"
                bid.modified = now()
                srv.push(bid.driver, "driver", "bid", srv.obj("bid" to bidJson(bid)))
                srv.push(bid.driver, "driver", "tenderStatus", srv.obj("tender" to bidJson(bid), "order" to orderJson(o)))
            }
            srv.obj("tender" to tenderResponse(bid), "order" to orderJson(o))
        }
        "setorderstatus" -> if (c.p("stage") == null) orderEvent(c) else {
            val me = c.me()
            val o = order(c)
            val stage = c.p("stage") ?: throw ApiError(400, "No stage")
            val isDriver = o.tender?.driver?.id == me.id
            if (!isDriver && o.client.id != me.id) throw ApiError(404, "Order not found")
            if (o.status == "done" || o.status == "cancel") throw ApiError(404, "The order is closed")
            if (o.status != "accepted" && !stage.endsWith("cancel")) throw ApiError(404, "The ride has not begun")
            if (stage.startsWith("driver") != isDriver) throw ApiError(400, "Stage $stage is not yours")
            o.reason = c.p("reason_code")
            setStage(o, stage, me)
            srv.obj("items" to srv.arr(listOf(srv.obj("order" to orderJson(o), "arrivalTime" to o.arrivalTime?.let(srv::date)))))
        }
        "setorderarrivaltime" -> {
            val o = order(c)
            if (o.tender?.driver?.id != c.me().id) throw ApiError(404, "Order not found")
            c.p("arrival_period")?.toIntOrNull()?.let { o.arrivalTime = now() + it * 60_000L }
            srv.push(o.client, "client", "order", tenderJson(o))
            srv.obj("arrival_time" to o.arrivalTime?.let(srv::date))
        }
        "reaction" -> {
            val req = srv.gson.fromJson(c.body, JsonObject::class.java)
            val o = orders[req.get("order_id")?.asLong] ?: bids[req.get("tender_id")?.asLong]?.order ?: throw ApiError(404, "Order not found")
            val me = c.me()
            val data = srv.obj("emoji_id" to req.get("emoji_id")?.asInt, "text" to me.name(), "order_id" to o.id)
            if (me.id == o.client.id) (o.tender?.let { listOf(it.driver) } ?: o.bids.map { it.driver })
                .forEach { srv.push(it, "driver", "reaction", data) }
            else srv.push(o.client, "client", "reaction", data)
            data
        }
        "editorderrequest" -> {
            // The driver proposes a new price; the passenger answers with a status (accept/decline).
            val me = c.me()
            val o = order(c)
            val mod = if (o.tender?.driver == me && c.p("action") in listOf("accept", "decline")) {
                // The driver answers the passenger's offer (DriverTenderManager.acceptOrder/declineOrder): an answer
                // carries the change's id (request_id) and needs no price.
                val m = o.modification ?: throw ApiError(404, "No change to answer")
                if (c.p("action") == "accept") o.price = m.getAsJsonObject("order").get("price").asString
                m.addProperty("status", c.p("action"))
                m.addProperty("text", if (c.p("action") == "accept") "The driver agrees to ${o.price}" else "The driver keeps ${o.price}")
                o.modification = null
                srv.push(o.client, "client", "editOrder", srv.obj("order" to orderJson(o), "orderModification" to m))
                m
            } else if (o.tender?.driver == me) {
                val proposed = c.p("price") ?: throw ApiError(400, "No price")
                srv.obj("id" to srv.newId(), "status" to "new", "type" to "changePrice", "action" to "dialog",
                    "text" to "The driver asks $proposed instead of ${o.price}", "order" to srv.obj("id" to o.id, "price" to proposed))
                    .also { o.modification = it; srv.push(o.client, "client", "editOrder", srv.obj("order" to orderJson(o), "orderModification" to it)) }
            } else {
                val m = o.modification?.takeIf { o.client == me } ?: throw ApiError(404, "No change to answer")
                val status = if (c.p("status") == "accept") "accept" else "decline"
                if (status == "accept") o.price = m.getAsJsonObject("order").get("price").asString
                m.addProperty("status", status)
                o.modification = null
                srv.push(o.tender?.driver, "driver", "editOrder", srv.obj("order" to orderJson(o), "orderModification" to m))
                m
            }
            srv.obj("status" to "ok", "orderModification" to mod)
        }
        "getdriverorders" -> {
            // A driver's intercity orders also hold the requests they answered (driverrequest) while these are open.
            val mine = orders.values.filter { (it.tender?.driver?.id == c.me().id || it.fields["type"] == "intercity" && it.status == "new" &&
                it.bids.any { b -> b.driver.id == c.me().id && b.status == "wait" }) && sameKind(c, it) && c.me().id !in it.hiddenBy }.sortedByDescending { it.created }
            // Each item carries what the ride cost (priceTotal, the price agreed), which the history and its day total read.
            val item = { o: Order -> orderJson(o).apply { addProperty("priceTotal", o.price) } }
            // The city history (DriverOrdersHistoryViewModel) asks for `limit` days back from from_date and reads days of orders.
            val from = c.p("from_date")?.let { runCatching { java.text.SimpleDateFormat("dd.MM.yyyy").parse(it) }.getOrNull() }
            if (from != null) {
                val day = java.text.SimpleDateFormat("dd.MM.yyyy")
                val end = from.time + 86_400_000L
                val start = end - (c.p("limit")?.toIntOrNull() ?: 1) * 86_400_000L
                val days = mine.filter { it.created in start until end }.groupBy { day.format(it.created) }
                srv.obj("items" to srv.arr(days.map { (d, list) -> srv.obj("date" to d, "items" to srv.arr(list.map(item))) }),
                    "has_more" to mine.any { it.created < start })
            } else srv.obj("items" to srv.arr(mine.map(item)), "has_more" to false)
        }
        "setlocation" -> c.me().let { u ->
            c.dbl("latitude")?.let { u.lat = it; u.lon = c.dbl("longitude") }
            srv.obj("latitude" to u.lat, "longitude" to u.lon)
        }
        "getdriverlocation" -> {
            val d = order(c).tender?.driver
            srv.obj("items" to srv.arr(listOfNotNull(d?.takeIf { it.lat != null }?.let {
                srv.obj("latitude" to it.lat.toString(), "longitude" to it.lon.toString())
            })))
        }
        "getreasons" -> {
            val byTag = JsonObject()
            var id = 0
            REASONS.forEach { (tag, texts) -> byTag.add(tag, srv.arr(texts.map { t -> srv.obj("id" to ++id, "text" to t) })) }
            srv.obj("items" to srv.obj("order_type_city" to srv.obj("default" to srv.arr(listOf(byTag)))))
        }
        "getreviewtags" -> {
            val tags = srv.arr(TAGS.mapIndexed { i, (text, visibility, ratings) ->
                srv.obj("id" to i + 1, "text" to text, "visibility" to visibility, "ratings" to ratings)
            })
            val titles = srv.obj(*(1..5).map { "$it" to if (it < 4) "What went wrong?" else "What did you like?" }.toTypedArray())
            srv.obj("reviewTags" to tags, "reviewTagTitles" to titles, "reviewTagTitlesDriver" to titles,
                "hash" to Integer.toHexString(tags.toString().hashCode()))
        }
        "addreview", "addreviewpassenger" -> {
            val me = c.me()
            val o = order(c)
            val target = if (c.path == "addreview") o.tender?.driver else o.client
            if (target == null || (me.id != o.client.id && me.id != o.tender?.driver?.id)) throw ApiError(404, "Order not found")
            if (o.status != "done") throw ApiError(400, "Rate the ride once it is over")
            val rating = c.p("rating")?.toIntOrNull()?.coerceIn(1, 5) ?: throw ApiError(400, "No rating")
            if (reviews.any { it.author.id == me.id && it.orderId == o.id }) throw ApiError(409, "Already rated")
            reviews.add(Review(target.id, me, o.id, rating, c.p("text"), now()))
            target.ratings.add(rating)
            // A review taken carries no code (the intercity rating screen reads a code as a refusal, 404: no such order).
            JsonObject()
        }
        "getreviews" -> {
            val mine = reviews.filter { it.target == (c.long("driver_id") ?: c.me().id) }.sortedByDescending { it.time }
            val offset = c.p("offset")?.toIntOrNull() ?: 0
            val limit = c.p("limit")?.toIntOrNull() ?: 20
            srv.obj("items" to srv.arr(mine.drop(offset).take(limit).map(::reviewItem)),
                "reviews_stat" to srv.obj(*listOf("one", "two", "three", "four", "five")
                    .mapIndexed { i, k -> k to mine.count { it.rating == i + 1 } }.toTypedArray()))
        }
        "getreviewdays" -> {
            val mine = reviews.filter { it.target == (c.long("driver_id") ?: c.me().id) }
            val days = mine.groupBy { srv.date(it.time).substring(5, 16) }
            srv.obj("items" to srv.arr(days.map { (day, list) ->
                srv.obj("date" to day, "reviews" to srv.arr(list.map(::reviewItem)), "rating" to list.map { it.rating }.average(),
                    "ordercount" to orders.values.count { o -> o.tender?.driver?.id == list[0].target && srv.date(o.created).substring(5, 16) == day },
                    "more_reviews" to false)
            }))
        }
        else -> null
    }

    companion object {
        const val BID_SECONDS = 60L
        const val ORDER_MINUTES = 10
        /** The police's number, which the safety tools call. */
        const val POLICE = "102"
        /** Request fields that are not part of the order itself. */
        val SKIP = setOf("phone", "token", "v", "device_id", "stream_id", "cid", "locale")
        /** Review tags: text, who sees them, for which ratings. */
        val TAGS = listOf(
            Triple("Clean car", "passenger", listOf(4, 5)), Triple("Polite driver", "passenger", listOf(4, 5)),
            Triple("Rude driver", "passenger", listOf(1, 2, 3)), Triple("Dirty car", "passenger", listOf(1, 2, 3)),
            Triple("Polite passenger", "driver", listOf(4, 5)), Triple("Passenger was late", "driver", listOf(1, 2, 3)),
        )
        /** Cancel and problem reasons, by the tags ReasonsManager reads. */
        val REASONS = mapOf(
            "client_cancel_after_accept" to listOf("Plans changed", "Driver is too far", "Ordered by mistake"),
            "client_cancel_after_driver_arrived" to listOf("Driver is at the wrong place", "Car does not match", "Plans changed"),
            "client_cancel_on_going" to listOf("Unsafe driving", "Plans changed"),
            "client_done_problems" to listOf("Driver asked for more money", "Route was wrong"),
            "driver_cancel" to listOf("Passenger asked to cancel", "Car broke down", "Too far"),
            "driver_cancel_after_driver_arrived" to listOf("Passenger did not come out", "Passenger asked to cancel"),
            "driver_cancel_after_client_coming" to listOf("Passenger did not come", "Too many passengers"),
            "driver_done_problems" to listOf("Passenger did not pay", "Passenger left a mess"),
        )
    }
}
