// Stand-in for the app's backend, which can't be had (calls area, served by BackendServer): in-app
// voice calls between the two sides of an order. A call is made to the other side, started, answered
// (ready) or refused (busy), ended and rated; the voice SDK's login and one-time-key hash come from
// here too. Answers carry the {"response": ...} wrapper that the call client reads itself.
package backend

import java.security.MessageDigest

internal class Calls(private val srv: BackendServer) {

    class VoiceCall(val id: Long, val from: User, val to: User, val orderId: String?) {
        var status = "waiting"
        var ended: String? = null
        var rating: String? = null
        var issues: String? = null
    }

    private val calls = linkedMapOf<Long, VoiceCall>()

    private fun login(u: User) = "user${u.id}"

    private fun call(c: Call): VoiceCall = calls[c.long("call_id")]?.takeIf { c.me() == it.from || c.me() == it.to }
        ?: throw ApiError(404, "Call not found")

    private fun wrap(items: List<Any?>) = Raw(srv.obj("response" to srv.obj("items" to srv.arr(items))))

    fun handle(c: Call): Any? {
        val path = c.path.removePrefix("messenger/")
        if (!path.startsWith("call/") && !path.startsWith("melbevex/")) return null
        val me = c.me()
        return when (path) {
            "call/make" -> {
                val to = srv.userById(c.long("to_user_id"))
                    ?: srv.orders.members(c.long("order_id")).firstOrNull { it != me }
                    ?: throw ApiError(404, "Nobody to call")
                val call = VoiceCall(srv.newId(), me, to, c.p("order_id")).also { calls[it.id] = it }
                // The main API client (it adds stream_id to every form) reads only the number to dial.
                if (c.form.containsKey("stream_id")) return srv.obj("items" to srv.arr(listOf(srv.obj("phone_number" to to.phone))))
                wrap(listOf(srv.obj("phone_number" to to.phone, "voip_data" to srv.obj(
                    "call_id" to call.id, "melbevex_login" to login(me), "handshake_timeout" to 30, "ping_interval" to 10,
                    "ping_initial_delay" to 5, "user_to_data" to srv.obj("melbevex_login" to login(to),
                        "role_name" to if (to.mode == "driver") "Driver" else "Passenger",
                        "avatar" to srv.accounts.userJson(to).get("avatarsmall")?.asString),
                ))))
            }
            "call/start", "call/ready", "call/busy" -> call(c).let { call ->
                if (path != "call/start" && me == call.to && call.ended == null) call.status = path.removePrefix("call/")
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
}
