// Stand-in for the app's backend, which can't be had (calls area, served by BackendServer): in-app
// voice calls between the two sides of an order. A call is made to the other side, started, answered
// (ready) or refused (busy), ended and rated; the voice SDK's login and one-time-key hash come from
// here too. Answers carry the {"response": ...} wrapper that the call client reads itself.
package backend

import com.google.gson.JsonObject
import java.security.MessageDigest

internal class Calls(private val srv: BackendServer) {

    class VoiceCall(val id: Long, val from: User, val to: User, val orderId: String?) {
        var status = "waiting"
        var ended: String? = null
        var rating: String? = null
        var issues: String? = null
    }

    private val calls = linkedMapOf<Long, VoiceCall>()

    init {
        srv.calls = this
    }

    /** A call as the server keeps it: its status, how it ended and its rating; null when there is none. */
    fun json(id: Long): JsonObject? = calls[id]?.let { srv.obj("id" to it.id, "from" to it.from.id, "to" to it.to.id, "status" to it.status,
        "ended" to it.ended, "rating" to it.rating, "issues" to it.issues,
        // The voice service's media call that carried it (its headers name the call) and who hung it up.
        "media" to media.values.lastOrNull { m -> m.headers.contains("\"${it.id}\"") }?.let { m -> srv.obj("state" to m.state,
            "ended_by" to m.endedBy?.let { login -> byLogin(login)?.id }) }) }

    private fun login(u: User) = "user${u.id}"

    private fun call(c: Call): VoiceCall = calls[c.long("call_id")]?.takeIf { c.me() == it.from || c.me() == it.to }
        ?: throw ApiError(404, "Call not found")

    private fun wrap(items: List<Any?>) = Raw(srv.obj("response" to srv.obj("items" to srv.arr(items))))

    fun handle(c: Call): Any? {
        val path = c.path.removePrefix("messenger/")
        if (!path.startsWith("call/") && !path.startsWith("melbevex/")) return null
        if (path.startsWith("melbevex/sdk/")) return voice(path.removePrefix("melbevex/sdk/"), c)
        val me = c.me()
        return when (path) {
            "call/make" -> {
                val to = srv.userById(c.long("to_user_id"))
                    ?: srv.orders.members(c.long("order_id")).firstOrNull { it != me }
                    ?: throw ApiError(404, "Nobody to call")
                val call = VoiceCall(srv.newId(), me, to, c.p("order_id")).also { calls[it.id] = it }
                // The main API client (it adds stream_id to every form) reads only the number to dial; the
                // voice-call client (VoipCallsApi) sends its API version v and reads the call too.
                if (c.form.containsKey("stream_id") && !c.form.containsKey("v")) return srv.obj("items" to srv.arr(listOf(srv.obj("phone_number" to to.phone))))
                wrap(listOf(srv.obj("phone_number" to to.phone, "voip_data" to srv.obj(
                    "call_id" to call.id, "melbevex_login" to login(me), "handshake_timeout" to 30, "ping_interval" to 10,
                    // The operator asks for a rating in stars after each call that was talked through.
                    "rate" to srv.obj("type" to "stars"),
                    "ping_initial_delay" to 5, "user_to_data" to srv.obj("melbevex_login" to login(to),
                        "role_name" to if (to.mode == "driver") "Driver" else "Passenger",
                        "avatar" to srv.accounts.userJson(to).get("avatarsmall")?.asString),
                ))))
            }
            "call/start", "call/ready", "call/busy" -> call(c).let { call ->
                if (path != "call/start" && me == call.to && call.ended == null) call.status = path.removePrefix("call/")
                // The caller's call has started: the other side's app is told of it (the incoming-call push).
                if (path == "call/start" && me == call.from) srv.push(call.to, call.to.mode, "voip_call", srv.obj("id" to call.id,
                    "melbevex_login" to login(call.to), "handshake_timeout" to 30, "rate" to srv.obj("type" to "stars"),
                    "caller_data" to srv.obj("caller_text" to call.from.name(), "avatar" to srv.accounts.userJson(call.from).get("avatarsmall")?.asString)))
                wrap(listOf(srv.obj("status" to call.status)))
            }
            "call/status" -> wrap(listOf(srv.obj("status" to call(c).status)))
            "call/end" -> call(c).let { call ->
                call.ended = c.p("status") ?: "ended"
                wrap(listOf(srv.obj("status" to call.ended)))
            }
            "call/rate" -> call(c).let { call ->
                call.rating = c.p("stars") ?: c.p("thumbs")
                wrap(listOf(srv.obj("rating" to call.rating)))
            }
            "melbevex/quality-issues" -> call(c).let { call ->
                call.issues = c.p("quality_issues")
                wrap(listOf(srv.obj("quality_issues" to call.issues)))
            }
            "melbevex/user/get" -> wrap(listOf(srv.obj("melbevex_login" to login(me))))
            "melbevex/user/return" -> wrap(listOf(srv.obj("melbevex_login" to c.p("melbevex_login"))))
            "melbevex/hash/get" -> {
                val key = c.p("one_time_key") ?: throw ApiError(400, "No key")
                val hash = MessageDigest.getInstance("MD5").digest("$key|${login(me)}|${me.token}".toByteArray())
                wrap(listOf(srv.obj("hash" to hash.joinToString("") { "%02x".format(it) })))
            }
            else -> throw ApiError(404, "Unknown call endpoint")
        }
    }

    private fun hash(key: String, u: User): String =
        MessageDigest.getInstance("MD5").digest("$key|${login(u)}|${u.token}".toByteArray()).joinToString("") { "%02x".format(it) }

    // The voice service itself (what the voice SDK's stand-in reaches, melbevex/sdk/...): a login is a
    // session got with a one-time key hashed by the app's server (melbevex/hash/get) or with its tokens;
    // a media call runs from one login to another: ringing, then connected (answered), busy or declined
    // (rejected), and ended (hung up by either side).
    class MediaCall(val id: Long, val from: String, val to: String, val headers: String) {
        var state = "ringing"
        var offered = false
        var endedBy: String? = null
    }

    private val keys = HashMap<String, String>()
    private val sessions = HashMap<String, String>()
    private val refreshTokens = HashMap<String, String>()
    /** Media calls of the voice service, by id. */
    val media = linkedMapOf<Long, MediaCall>()

    private fun byLogin(login: String?): User? = srv.users.values.firstOrNull { login(it) == login }

    private fun session(c: Call): String = sessions[c.p("session")] ?: throw ApiError(401, "Not logged in")

    private fun mediaCall(c: Call, me: String): MediaCall =
        media[c.long("id")]?.takeIf { me == it.from || me == it.to } ?: throw ApiError(404, "No such call")

    private fun voice(path: String, c: Call): Any = when (path) {
        "key" -> {
            val login = c.p("user")?.takeIf { byLogin(it) != null } ?: throw ApiError(404, "No such user")
            srv.obj("key" to java.util.UUID.randomUUID().toString().also { keys[login] = it })
        }
        "login" -> {
            val login = c.p("user")
            val u = byLogin(login) ?: throw ApiError(404, "No such user")
            val hash = c.p("hash")
            val valid = when {
                hash != null -> keys.remove(login)?.let { hash(it, u) } == hash
                c.p("access_token") != null -> sessions[c.p("access_token")] == login
                else -> refreshTokens.remove(c.p("refresh_token")) == login
            }
            if (!valid) throw ApiError(401, "Invalid credentials")
            val access = java.util.UUID.randomUUID().toString().also { sessions[it] = login!! }
            val refresh = java.util.UUID.randomUUID().toString().also { refreshTokens[it] = login!! }
            srv.obj("access_token" to access, "refresh_token" to refresh, "expires" to 3600)
        }
        "call" -> {
            val from = session(c)
            val to = c.p("to")?.takeIf { byLogin(it) != null } ?: throw ApiError(404, "No such user")
            val call = MediaCall(srv.newId(), from, to, c.p("headers") ?: "{}").also { media[it.id] = it }
            srv.obj("id" to call.id)
        }
        "incoming" -> {
            val me = session(c)
            val call = media.values.firstOrNull { it.to == me && it.state == "ringing" && !it.offered }?.also { it.offered = true }
            srv.obj("id" to call?.id, "from" to call?.from, "headers" to call?.headers)
        }
        "answer", "reject", "hangup" -> {
            val me = session(c)
            val call = mediaCall(c, me)
            when {
                path == "answer" && me == call.to && call.state == "ringing" -> call.state = "connected"
                path == "reject" && me == call.to && call.state == "ringing" -> call.state = if (c.p("mode") == "BUSY") "busy" else "declined"
                path == "hangup" && (call.state == "ringing" || call.state == "connected") -> { call.state = "ended"; call.endedBy = me }
            }
            srv.obj("state" to call.state)
        }
        "state" -> srv.obj("state" to mediaCall(c, session(c)).state)
        else -> throw ApiError(404, "Unknown voice service endpoint")
    }
}
