package jobs.comms

import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL

// Shared setup of the communication jobs' tests: the other side of an order signs in over the
// stand-in's API, and an order between the app's user and that side is accepted, as the ride
// screens have it when they offer chat and calls; or the driver's way to a ride (jobs.drva.RideRun).
abstract class CommsRun : jobs.drva.RideRun() {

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
    fun acceptedOrder(passenger: String, driver: String): String =
        acceptedOrder(passenger, driver, listOf("price" to "300", "from" to "Lenina 1", "to" to "Mira 5"))
}
