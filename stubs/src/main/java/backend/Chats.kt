// Stand-in for the app's backend, which can't be had (chat area, served by BackendServer): the chat
// of an order between its passenger and driver. Messages are stored as sent and read back through
// history and updates; read marks change their status. Answers go without the envelope, as the
// chat client reads them.
package backend

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class Chats(private val srv: BackendServer) {

    class Message(val uuid: String, val user: User, val type: String, val text: String?, val created: Long) {
        var status = "sent"
        var changed = created
    }

    class Chat(val id: Int, val module: Int, val entity: String) {
        val users = linkedSetOf<User>()
        val messages = mutableListOf<Message>()
    }

    private val chats = mutableListOf<Chat>()
    /** Message stamps only grow, so "changed after ts" never misses a change made in the same millisecond. */
    private var lastStamp = 0L

    private fun stamp(): Long = maxOf(System.currentTimeMillis(), lastStamp + 1).also { lastStamp = it }

    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /** A response's ts: later changes get later stamps, so polling with it as latest_ts sees each change once. */
    private fun ts(ms: Long = maxOf(System.currentTimeMillis(), lastStamp).also { lastStamp = it }): String = format().format(ms)

    private fun parseTs(s: String?): Long = s?.let { runCatching { format().parse(it)!!.time }.getOrNull() ?: it.toLongOrNull() } ?: 0L

    private fun messageJson(m: Message): JsonObject = srv.obj(
        "uuid" to m.uuid, "user_id" to m.user.id, "created_at" to ts(m.created), "changed_at" to ts(m.changed),
        "status" to m.status, "type" to m.type, "data" to srv.obj("text" to m.text), "name" to m.user.name(),
        "avatar" to srv.accounts.userJson(m.user).get("avatarsmall")?.asString, "rating" to srv.accounts.rating(m.user),
    )

    /** The chat of the caller with this id; only its members may read or write it. */
    private fun chat(c: Call, id: String): Chat =
        chats.firstOrNull { it.id.toString() == id && c.me() in it.users } ?: throw ApiError(404, "Chat not found")

    fun handle(c: Call): Any? {
        // chat/<version>/chats[/<id>/<call>], under the messenger host's /api/messenger/ (or /api/).
        val parts = c.path.removePrefix("messenger/").split('/')
        if (parts.size < 3 || parts[0] != "chat" || parts[2] != "chats") return null
        val me = c.me()
        if (parts.size == 3) {
            val module = c.p("module_id")?.toIntOrNull() ?: 0
            val entity = c.p("entity") ?: throw ApiError(400, "No entity")
            // The entity of an order chat is the order id: its passenger and driver are the members.
            val order = srv.orders.members(entity.toLongOrNull())
            if (order.isNotEmpty() && me !in order) throw ApiError(404, "Chat not found")
            val chat = chats.firstOrNull { it.module == module && it.entity == entity }
                ?: Chat(chats.size + 1, module, entity).also { chats.add(it) }
            chat.users.add(me)
            chat.users.addAll(order)
            val other = chat.users.firstOrNull { it != me }
            return Raw(srv.obj(
                "chat_id" to chat.id, "ts" to ts(), "update_interval_seconds" to 3, "messages_status_read_interval_seconds" to 5,
                "users" to srv.arr(chat.users.map { u ->
                    srv.obj("id" to u.id, "username" to u.name(), "role" to if (u.mode == "driver") "driver" else "passenger",
                        "avatar" to srv.accounts.userJson(u).get("avatarsmall")?.asString)
                }),
                "chat_status" to if (order.isEmpty() || srv.orders.isOpen(entity.toLong())) "active" else "read_only",
                "chat_title" to (other?.name() ?: "Chat"), "avatar_url" to other?.let { srv.accounts.userJson(it).get("avatarbig")?.asString },
            ))
        }
        val chat = chat(c, parts[3])
        return Raw(when (parts.getOrNull(4)) {
            "history" -> {
                val oldest = chat.messages.indexOfFirst { it.uuid == c.p("oldest_uuid") }.let { if (it < 0) chat.messages.size else it }
                val page = chat.messages.subList(maxOf(0, oldest - PAGE), oldest)
                srv.obj("messages" to srv.arr(page.reversed().map(::messageJson)), "has_more_items" to (oldest - PAGE > 0), "ts" to ts())
            }
            "updates" -> {
                val since = parseTs(c.p("latest_ts"))
                srv.obj("items" to srv.arr(chat.messages.filter { it.changed > since }.map { m ->
                    srv.obj("event" to if (m.created > since) "new_message" else "updated_message", "content" to messageJson(m))
                }), "ts" to ts())
            }
            "messages-status-read" -> {
                val upTo = chat.messages.indexOfFirst { it.uuid == c.p("uuid") }
                if (upTo < 0) throw ApiError(404, "Message not found")
                chat.messages.subList(0, upTo + 1).filter { it.user != me && it.status != "read" }
                    .forEach { it.status = "read"; it.changed = stamp() }
                srv.obj("result" to "ok", "ts" to ts())
            }
            "messages" -> {
                val req = srv.gson.fromJson(c.body, JsonObject::class.java) ?: throw ApiError(400, "No message")
                val uuid = req.get("uuid")?.asString ?: throw ApiError(400, "No uuid")
                val m = chat.messages.firstOrNull { it.uuid == uuid }
                    ?: Message(uuid, me, req.get("type")?.asString ?: "text",
                        req.getAsJsonObject("data")?.get("text")?.asString, stamp()).also { chat.messages.add(it) }
                srv.obj("id" to chat.messages.indexOf(m) + 1, "ts" to ts(m.created))
            }
            else -> throw ApiError(404, "Unknown chat call")
        })
    }

    companion object {
        const val PAGE = 20
    }
}
