// Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that serves
// the endpoints the app's jobs call, keeps its state in memory and computes every answer from the
// requests. This file holds the server, request parsing, users and the "actions" stream; the
// endpoint areas are Accounts.kt (sign-in, profile, e-mail, settings, cities), Orders.kt (orders,
// bids, rides, reviews), Intercity.kt (trip offers), Places.kt (addresses, prices), Payments.kt
// (payment methods, map notes), Drivers.kt (driver tools), Chats.kt (order chat) and Calls.kt (voice
// calls). The app's base URL is what start() returns: API calls go to <base>/api/<endpoint>, chat
// and call calls to <base>/api/messenger/...
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** One request as the endpoint areas see it: form fields and query parameters read alike. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val files: Map<String, ByteArray>,
    val body: String,
    var user: User?,
) {
    fun p(name: String): String? = (form[name] ?: query[name])?.takeIf { it.isNotBlank() }
    fun long(name: String): Long? = p(name)?.toDoubleOrNull()?.toLong()
    fun dbl(name: String): Double? = p(name)?.toDoubleOrNull()

    /** The signed-in caller; without a valid token the app is told to sign in again (code 2). */
    fun me(): User = user ?: throw ApiError(2, "Sign in again")
}

/** An answer the app maps to an error (NetworkErrorInterceptor: 2 = log out, 404 = not found). */
class ApiError(val code: Int, val text: String) : RuntimeException(text)

/** A body sent as it is, without the {"response": ...} envelope (chat answers; an empty body). */
class Raw(val json: Any)

class User(val id: Long, var phone: String) {
    var token: String? = null
    var mode = "client"
    /** Profile fields as the app names them (username, firstname, email, carname, ...). */
    val fields = linkedMapOf<String, String>()
    var cityId = 1
    var avatar: ByteArray? = null
    var lat: Double? = null
    var lon: Double? = null
    val ratings = mutableListOf<Int>()
    val settings = linkedMapOf<String, String>()
    val blacklist = mutableSetOf<Long>()
    /** Actions waiting to reach this user with the next answer (ServerResponse.stream). */
    val actions = mutableListOf<JsonObject>()

    fun name(): String = fields["username"] ?: listOfNotNull(fields["firstname"], fields["lastname"]).joinToString(" ")
}

object BackendServer {
    internal val gson = Gson()
    private var server: HttpServer? = null
    private var areas: List<(Call) -> Any?> = emptyList()
    internal var baseUrl = ""
    internal val users = linkedMapOf<String, User>()
    private var nextId = 0L
    internal lateinit var accounts: Accounts
    internal lateinit var orders: Orders
    internal lateinit var payments: Payments
    internal lateinit var calls: Calls
    /** The newest app version the operator has published (the sync's config.soft_update_version); none at start. */
    @Volatile
    var latestAppVersion: String? = null
    /** The least app version the operator still serves; none at start. A request whose app (its X-App header,
     *  "android 1.13.0") is older is refused with the forced update (code 5), which the app may not show again
     *  for the period (seconds). */
    @Volatile
    var leastAppVersion: String? = null
    const val FORCED_UPDATE_PERIOD = 60
    /** Tutorials the operator has published, by sector name (the sector's config.tutorial): pages of title and text. */
    val tutorials = HashMap<String, List<Pair<String, String>>>()
    /** Social links the operator has published for the menu (config.social_networks): name, icon_url, url and/or deeplink. */
    val socialLinks = ArrayList<Map<String, String>>()
    /** Registration steps the operator asks of every profile until it has done them (name, skippable, title, description). */
    val registrationSteps = ArrayList<Map<String, Any>>()
    /** Whether the operator asks new users to accept the public offer when they register (config.offer_approve). */
    @Volatile
    var offerApproveRequired = false
    /** Settings the operator has given a sector, by "<mode>/<sector name>" (the sector's config: e.g. "order_conveyor"). */
    val sectorSettings = HashMap<String, JsonObject>()

    /** Banners the operator has published, by source (the banners endpoint's source: e.g. "client_form"): url and height. */
    val banners = HashMap<String, List<Pair<String, Int>>>()

    /** Feature toggles the operator has switched on, by key (the sync's config.toggles: [{"id": key}]). */
    val toggles = java.util.LinkedHashSet<String>()
    /** Whether the operator asks a user paying by card for an e-mail: 0 no, 1 optional, 2 required (config.email_fill_on_card_add). */
    @Volatile
    var emailFillOnCardAdd = 0

    internal fun newId(): Long = ++nextId

    /** The endpoints called so far, in order, each as "<path> <phone of the caller or ->". */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf<String>())
    /** The host each of [requests] was sent to (its Host header: the same server may be named 127.0.0.1 or localhost). */
    val hosts: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf<String>())

    /** Starts a fresh server (empty state) on 127.0.0.1; port 0 takes any free port. */
    @JvmStatic
    @Synchronized
    fun start(port: Int = 0): String {
        stop()
        users.clear()
        nextId = 0
        latestAppVersion = null
        leastAppVersion = null
        tutorials.clear()
        requests.clear()
        hosts.clear()
        socialLinks.clear()
        registrationSteps.clear()
        sectorSettings.clear()
        banners.clear()
        offerApproveRequired = false
        toggles.clear()
        emailFillOnCardAdd = 0
        accounts = Accounts(this)
        orders = Orders(this)
        payments = Payments(this)
        areas = listOf(accounts::handle, orders::handle, Intercity(this)::handle, Places(this)::handle, payments::handle,
            Drivers(this)::handle, Chats(this)::handle, Calls(this)::handle)
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { serve(it) }
        s.start()
        server = s
        baseUrl = "http://127.0.0.1:${s.address.port}"
        return baseUrl
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The last sign-in code sent to a phone (what the SMS would carry), for the host and tests. */
    @JvmStatic
    fun sentCode(phone: String): String? = synchronized(this) { accounts.sentCode(phone) }

    /** The verification link last mailed to an address (what the e-mail would carry). */
    @JvmStatic
    fun sentMail(email: String): String? = synchronized(this) { accounts.sentMail(email) }

    /** Support bans the user of this phone: their requests get the ban notice and the appeal route from now on. */
    @JvmStatic
    fun ban(phone: String, text: String, appeal: JsonObject?) = synchronized(this) { accounts.ban(phone, text, appeal) }

    /**
     * Support sends the user of this phone a message (the "showNotification" action, for any mode and
     * module): it reaches the app with the stream of their next answer. Returns the action's id.
     */
    @JvmStatic
    fun message(phone: String, message: JsonObject, actual: Long? = null): Long =
        action(phone, "showNotification", obj("message" to arr(listOf(message))), actual)

    /** Support sends the user of this phone the action [name] (for any mode and module unless given) with [data]; returns its id. */
    @JvmStatic
    fun action(phone: String, name: String, data: JsonObject, actual: Long? = null, mode: String = "any", module: String = "any"): Long = synchronized(this) {
        val id = newId()
        users.values.first { it.phone.endsWith(phone) }.actions.add(obj("id" to id, "name" to name,
            "mode" to mode, "module" to module, "actual" to actual?.let(::date), "data" to data))
        id
    }

    /** A voice call as the server keeps it (status, end, rating), for the host and tests; null when there is none. */
    @JvmStatic
    fun voiceCall(id: Long): JsonObject? = synchronized(this) { calls.json(id) }

    /** Where the voice-call SDK's stand-in reaches the voice service (the Calls area's melbevex/sdk/ endpoints). */
    @JvmStatic
    fun voiceServiceUrl(): String = "$baseUrl/api/melbevex/sdk/"

    internal fun userByToken(token: String?): User? =
        token?.takeIf { it.isNotBlank() }?.let { t -> users.values.firstOrNull { it.token == t } }

    internal fun userById(id: Long?): User? = users.values.firstOrNull { it.id == id }

    /** Queues a server action for a user; ActionRouter gets it from the stream of their next answer. */
    internal fun push(to: User?, mode: String, name: String, data: JsonObject) {
        to?.actions?.add(obj("id" to newId(), "name" to name, "mode" to mode, "module" to "appcity", "data" to data))
    }

    internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
        pairs.forEach { (k, v) -> if (v != null) add(k, if (v is JsonElement) v else gson.toJsonTree(v)) }
    }

    internal fun arr(items: Iterable<Any?>): JsonArray = JsonArray().apply {
        items.forEach { add(if (it is JsonElement) it else gson.toJsonTree(it)) }
    }

    /** Dates as the app's Gson and JSON parsers read them ("EEE, dd MMM yyyy HH:mm:ss Z"). */
    internal fun date(ms: Long): String = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(ms)

    private fun serve(ex: HttpExchange) {
        val (status, bytes, type) = try {
            answer(ex)
        } catch (e: Exception) {
            Triple(500, (e.message ?: e.toString()).toByteArray(), "text/plain")
        }
        ex.responseHeaders.add("Content-Type", type)
        // The app's node check (api/status) counts this server as a working node by this header.
        ex.responseHeaders.add("x-force", "with-you")
        ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun answer(ex: HttpExchange): Triple<Int, ByteArray, String> {
        val uri = ex.requestURI
        val path = uri.rawPath
        val query = parseForm(uri.rawQuery.orEmpty())
        val raw = ex.requestBody.readBytes()
        val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val form = HashMap<String, String>()
        val files = HashMap<String, ByteArray>()
        when {
            type.startsWith("application/x-www-form-urlencoded") -> form.putAll(parseForm(String(raw, Charsets.UTF_8)))
            type.startsWith("multipart/") -> parseMultipart(raw, type.substringAfter("boundary=").trim('"'), form, files)
        }
        synchronized(this) {
            if (!path.startsWith("/api/")) {
                // Pages a user opens outside the app: avatars, the mailed e-mail link, the card page.
                val avatar = userById(path.removePrefix("/avatars/").substringBefore('.').toLongOrNull())?.avatar
                if (path.startsWith("/avatars/") && avatar != null) return Triple(200, avatar, "image/jpeg")
                val page = when (path) {
                    "/email/verify" -> if (accounts.verifyEmail(query["key"])) "E-mail confirmed" else null
                    "/cards/bind" -> payments.bindCard(query["key"])
                    "/balance/topup" -> payments.topUp(query["key"])
                    "/pages/help" -> if (userByToken(query["token"])?.phone == query["phone"]) "Help: how to order a ride" else null
                    "/pages/rules", "/pages/offer", "/pages/privacy" -> accounts.legalPage(path, query["mode"])
                    else -> null
                }
                return if (page != null) Triple(200, page.toByteArray(), "text/plain") else Triple(404, "Not found".toByteArray(), "text/plain")
            }
            val token = ex.requestHeaders.getFirst("token") ?: form["token"] ?: query["token"]
            val call = Call(ex.requestMethod, path.removePrefix("/api/").trimEnd('/'), query, form, files,
                String(raw, Charsets.UTF_8), userByToken(token))
            requests.add("${call.path} ${call.user?.phone ?: "-"}")
            hosts.add(ex.requestHeaders.getFirst("Host").orEmpty())
            val least = leastAppVersion
            val app = ex.requestHeaders.getFirst("X-App")?.substringAfterLast(' ')
            if (least != null && app != null && older(app, least)) {
                val error = obj("code" to 5, "text" to "Update the app to version $least to go on", "period" to FORCED_UPDATE_PERIOD)
                return Triple(200, obj("error" to error).toString().toByteArray(), "application/json")
            }
            orders.expire()
            val result: Any? = try {
                areas.firstNotNullOfOrNull { it(call) } ?: throw ApiError(404, "Unknown endpoint ${call.path}")
            } catch (e: ApiError) {
                val error = obj("code" to e.code, "text" to e.text, "viewtype" to "toast")
                return Triple(200, obj("error" to error).toString().toByteArray(), "application/json")
            }
            if (result is Raw) return Triple(200, result.json.toString().toByteArray(), "application/json")
            val envelope = obj("response" to result)
            call.user?.let { u ->
                if (u.actions.isNotEmpty()) envelope.add("stream", arr(u.actions))
                u.actions.clear()
            }
            return Triple(200, envelope.toString().toByteArray(), "application/json")
        }
    }

    /** Whether version [a] is below [b], compared part by part as numbers ("1.9.0" is below "1.13.0"). */
    private fun older(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        val d = (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 } - y.getOrElse(it) { 0 } }.firstOrNull { it != 0 }
        return d != null && d < 0
    }

    private fun parseForm(text: String): Map<String, String> = text.split('&').filter { it.isNotEmpty() }
        .associate { pair ->
            val key = pair.substringBefore('=')
            val value = if ('=' in pair) pair.substringAfter('=') else ""
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    /** Splits a multipart body: parts with a filename go to files, the others to form. */
    private fun parseMultipart(raw: ByteArray, boundary: String, form: MutableMap<String, String>, files: MutableMap<String, ByteArray>) {
        val text = String(raw, Charsets.ISO_8859_1)
        text.split("--$boundary").forEach { part ->
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@forEach
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            if ("filename=" in head) files[name] = content else form[name] = String(content, Charsets.UTF_8)
        }
    }
}
