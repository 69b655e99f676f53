// Stand-in for the app's backend, which can't be had (order form area, served by BackendServer):
// payment methods (cash and the cards a user binds through the card page), the default method, the
// wishes and auto-accept terms of an order type, and map notes ("blops") that users leave for others.
package backend

import com.google.gson.JsonObject
import java.util.UUID

internal class Payments(private val srv: BackendServer) {

    class Card(val id: Long, val number: String, val expire: String)
    class Blop(val id: Long, val author: User, val lat: Double, val lon: Double, val text: String, val created: Long)

    private val cards = HashMap<Long, MutableList<Card>>()
    private val defaults = HashMap<Long, Pair<String, Long>>()
    private val bindKeys = HashMap<String, User>()
    private val blops = linkedMapOf<Long, Blop>()

    /** Opening the card page with its key binds a card to the user it was issued to. */
    fun bindCard(key: String?): String? = bindKeys.remove(key)?.let { u ->
        val digits = "%04d".format(Math.floorMod(key.hashCode(), 10000))
        val card = Card(srv.newId(), "•••• $digits", "12/30")
        cards.getOrPut(u.id) { mutableListOf() }.add(card)
        "Card ${card.number} bound"
    }

    private fun typeInfo(u: User): JsonObject {
        val default = defaults[u.id] ?: ("cash" to 0L)
        val methods = listOf(srv.obj("id" to 0, "method" to "cash", "type" to "cash", "description" to "Cash", "enabled" to true,
            "default" to (default.first == "cash"))) +
            cards[u.id].orEmpty().map { c ->
                srv.obj("id" to c.id, "method" to "card", "type" to "card", "description" to "Card ${c.number}", "number" to c.number,
                    "expire_date" to c.expire, "enabled" to true, "default" to (default == ("card" to c.id)))
            }
        return srv.obj("payment_info" to srv.arr(methods), "wishes" to srv.arr(WISHES.map { (name, text) -> srv.obj("name" to name, "text" to text) }),
            "discount_order" to false, "bid_auto_accept" to srv.obj("max_eta" to 10.0, "min_driver_rating" to 4.5))
    }

    private fun blopJson(b: Blop, me: User) = srv.obj("id" to b.id, "latitude" to b.lat, "longitude" to b.lon, "text" to b.text,
        "self" to (b.author == me), "created_at" to srv.date(b.created))

    fun handle(c: Call): Any? = when (c.path) {
        "bindcard" -> {
            val key = UUID.randomUUID().toString()
            bindKeys[key] = c.me()
            srv.obj("merchant_url" to "${srv.baseUrl}/cards/bind?key=$key")
        }
        "ordertypeinfo" -> typeInfo(c.me())
        "defaultpaymentmethod" -> c.me().let { u ->
            val method = c.p("payment_method") ?: "cash"
            val id = c.long("id") ?: 0L
            if (method != "cash" && cards[u.id].orEmpty().none { it.id == id }) throw ApiError(404, "Card not found")
            defaults[u.id] = method to id
            srv.obj("payment_method" to method, "id" to id)
        }
        "delbind" -> c.me().let { u ->
            val id = c.long("id")
            if (cards[u.id]?.removeAll { it.id == id } != true) throw ApiError(404, "Card not found")
            if (defaults[u.id]?.second == id) defaults.remove(u.id)
            typeInfo(u)
        }
        "createblop" -> {
            val me = c.me()
            val b = Blop(srv.newId(), me, c.dbl("latitude") ?: throw ApiError(400, "No point"), c.dbl("longitude") ?: 0.0,
                c.p("text") ?: throw ApiError(400, "Write a note"), System.currentTimeMillis())
            blops[b.id] = b
            blopJson(b, me)
        }
        "deleteblop" -> {
            val b = blops[c.long("id")]?.takeIf { it.author == c.me() } ?: throw ApiError(404, "Note not found")
            blops.remove(b.id)
            srv.obj("id" to b.id)
        }
        "getblop" -> srv.obj("blop" to blopJson(blops[c.long("id")] ?: throw ApiError(404, "Note not found"), c.me()))
        "getblops" -> {
            val me = c.me()
            val lat = c.dbl("latitude")
            val lon = c.dbl("longitude")
            val near = blops.values.filter { lat == null || lon == null || Accounts.distanceKm(lat, lon, it.lat, it.lon) < 5.0 }
            srv.obj("blops" to srv.arr(near.map { blopJson(it, me) }), "params" to srv.obj("texts" to srv.obj(
                "create_blop" to "Leave a note", "create_dialog_title" to "Note for others", "create_dialog_placeholder" to "What is here?")))
        }
        else -> null
    }

    /** Drivers' balances, raised through the top-up page; the keys of the top-up pages handed out, with their driver and sum. */
    private val balances = HashMap<Long, Int>()
    private val topUpKeys = HashMap<String, Pair<User, Int>>()

    /** Where the operator asks the city sector's drivers to hold at least its config's min_balance, a driver short of it
     *  is answered a bid with the balance dialog (the tender's caller "showBalanceDialog") and a page to top up the rest. */
    fun balanceShortfall(me: User): JsonObject? {
        val (has, min) = shortOf(me, "driver/appcity") ?: return null
        return srv.obj("caller" to "showBalanceDialog",
            "message" to srv.obj("title" to "Top up your balance", "text" to "Your balance is $has; bids need at least $min"),
            "additional_info" to srv.arr(listOf(srv.obj("text" to "Balance: $has"), srv.obj("text" to "Needed to bid: $min"))),
            "button_url" to topUpPage(me, min - has), "recommended_sum" to (min - has))
    }

    /** The driver's balance and the sector's min_balance, where the driver holds less than that. */
    fun shortOf(me: User, sector: String): Pair<Int, Int>? {
        val min = srv.sectorSettings[sector]?.get("min_balance")?.asInt ?: return null
        val has = balances[me.id] ?: 0
        return if (has >= min) null else has to min
    }

    /** A page that, once opened, pays [sum] onto the driver's balance. */
    fun topUpPage(me: User, sum: Int): String {
        val key = UUID.randomUUID().toString()
        topUpKeys[key] = me to sum
        return "${srv.baseUrl}/balance/topup?key=$key"
    }

    /** Opening the top-up page with its key pays its sum onto the driver's balance. */
    fun topUp(key: String?): String? = topUpKeys.remove(key)?.let { (u, sum) ->
        balances[u.id] = (balances[u.id] ?: 0) + sum
        "Balance topped up by $sum"
    }

    companion object {
        val WISHES = listOf("childseat" to "Child seat", "luggage" to "Luggage", "pet" to "Travelling with a pet", "conditioner" to "Air conditioning")
    }
}
