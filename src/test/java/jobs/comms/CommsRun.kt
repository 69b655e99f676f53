package jobs.comms

import backend.BackendServer
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import com.google.gson.JsonParser
import org.junit.Before
import start.AppRun
import java.net.HttpURLConnection
import java.net.URL

// Shared setup of the communication jobs' tests: the other side of an order signs in over the
// stand-in's API, and an order between the app's user and that side is accepted, as the ride
// screens have it when they offer chat and calls.
abstract class CommsRun : AppRun() {

    // Each test is a new process of the app; the tests share one JVM, so the feature components that
    // the app caches for its process's life (built on the first test's app graph) are dropped.
    @Before
    fun freshProcess() {
        listOf("com.obsazo.taxi.rides.messenger.chat.di.ChatFeatureComponent",
            "com.obsazo.taxi.rides.messenger.chat.di.ChatComponentHolder",
            "com.obsazo.taxi.rides.messenger.voip_calls.di.CallFeatureComponent").forEach { name ->
            val owners = listOfNotNull(Class.forName(name), runCatching { Class.forName("$name\$Companion") }.getOrNull())
            owners.forEach { c ->
                c.declaredFields.filter { it.name == "component" }.forEach { f ->
                    f.isAccessible = true
                    val target = if (java.lang.reflect.Modifier.isStatic(f.modifiers)) null
                        else Class.forName(name).getDeclaredField("Companion").get(null)
                    f.set(target, null)
                }
            }
        }
        // The side menus' components, cached per mode (built on the app graph of their time).
        listOf("client", "driver").forEach { app.component.AppComponentHolder.modeProvider.remove(it) }
        // The time of the last debounced click, shared by the whole process.
        runCatching { Class.forName("app.common.ViewExtensionsKtKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L) }
            .onFailure { println("DEBUG no lastClickTime: $it") }
    }

    /** Signs a second user in over the API (not in the app) and returns its token. */
    fun otherSide(phone: String, mode: String): String {
        api("authorization", null, "phoneCode" to "7", "phone" to phone)
        val token = api("checkauthcode", null, "phone" to "7$phone", "authcode" to BackendServer.sentCode("7$phone")!!)
            .getAsJsonArray("items")[0].asJsonObject["token"].asString
        if (mode == "driver") api("profileedit", token, "mode" to mode)
        return token
    }

    /** A call to the stand-in whose answer has no {"response": ...} envelope (chat, calls); body is sent as JSON. */
    fun raw(path: String, token: String, body: String? = null): JsonObject {
        val c = URL("$server/api/$path").openConnection() as HttpURLConnection
        c.setRequestProperty("token", token)
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** The token the app keeps for its signed-in user. */
    fun appToken(): String = (context as MainApplication).user.getAuthToken()

    /** A city order of the passenger that the driver's bid took; returns the order's id. */
    fun acceptedOrder(passenger: String, driver: String): String {
        val order: JsonObject = api("addorder", passenger, "price" to "300", "from" to "Lenina 1", "to" to "Mira 5")
        val id = order.getAsJsonObject("order")["id"].asString
        val bid = api("driverrequest", driver, "order_id" to id).getAsJsonObject("tender")["id"].asString
        api("settenderstatus", passenger, "tender_id" to bid, "status" to "accept")
        return id
    }
}
