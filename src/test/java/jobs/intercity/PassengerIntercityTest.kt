package jobs.intercity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// Passenger, intercity: from the side menu's "Intercity" sector, the order form of the first tab.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class PassengerIntercityTest : start.AppRun() {

    /** The signed-in passenger opens the side menu's intercity sector. */
    private fun openIntercity(): FragmentActivity {
        signIn("7011234567", "client")
        val shell = launch() as FragmentActivity
        // Later windows are not drawn: list scrollbars redraw without end under the host's frame clock.
        System.setProperty("robolectric.areWindowsMarkedVisible", "false")
        tap(find(shell.window.decorView, "Intercity")!!)
        return shell
    }

    /** The form's destination row opens the city choice; the user types and picks the first city found. */
    private fun chooseToCity(shell: FragmentActivity, query: String) {
        tap(shell.findViewById(R.id.paymentLayout))
        val request = shadowOf(shell).nextStartedActivityForResult
        val choice = Robolectric.buildActivity(Class.forName(request.intent.component!!.className) as Class<Activity>, request.intent)
            .setup().get()
        choice.findViewById<EditText>(R.id.searchInput).setText(query)
        val list = choice.findViewById<ListView>(R.id.listView)
        repeat(40) { if (list.adapter.count == 0) settle(50) }
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        settle()
        shadowOf(shell).receiveResult(request.intent, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
        settle()
    }

    private fun submit(shell: FragmentActivity) = tap(shell.findViewById(R.id.clientAddorderSubmit))

    private fun myIntercityOrders(): List<JsonObject> = api("getclientorders", (context as MainApplication).user.getAuthToken(),
        "type" to "intercity").getAsJsonArray("items").map { it.asJsonObject }

    // The passenger picks the destination and the date, gives the addresses and a price, and sends
    // the request; the server holds it as an intercity order from the passenger's city.
    @Test
    fun aPassengerPostsAnIntercityTripRequest() {
        val shell = openIntercity()
        chooseToCity(shell, "Ast")
        tap(shell.findViewById(R.id.contentLayout_8))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        shell.findViewById<EditText>(R.id.phoneEdit).setText("Abay 1")
        shell.findViewById<EditText>(R.id.searchEdit).setText("Kenesary 5")
        shell.findViewById<EditText>(R.id.addressEdit).setText("15000")
        submit(shell)
        settle(1000)
        val orders = myIntercityOrders()
        assertEquals(1, orders.size)
        val order = orders[0].getAsJsonObject("order")
        assertEquals("Astana", order.getAsJsonObject("tocity")["name"].asString)
        assertEquals("Abay 1", order["from"].asString)
        assertEquals("Kenesary 5", order["to"].asString)
        assertEquals(15000, order["price"].asDouble.toInt())
    }

    // The checks: the form names the first thing missing (destination, then date) and sends nothing.
    @Test
    fun theFormSaysWhatIsMissingAndSendsNothing() {
        val shell = openIntercity()
        submit(shell)
        assertEquals(context.getString(R.string.errorNoToCity), ShadowToast.getTextOfLatestToast())
        chooseToCity(shell, "Ast")
        submit(shell)
        assertEquals(context.getString(R.string.errorNoDate), ShadowToast.getTextOfLatestToast())
        assertEquals(0, myIntercityOrders().size)
    }
}
