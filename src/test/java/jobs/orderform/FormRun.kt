package jobs.orderform

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.order.OrderViewModel
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment
import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment
import org.robolectric.Shadows.shadowOf
import java.net.URL

// What the passenger's order-form jobs share: a signed-in, located passenger with no order opens the app and
// the city sector shows the order form (MainScreen's FormFragment); the form's address rows open the address
// search, where the passenger types a place and taps the one found; the steps tap and type in whatever window
// is on top (the form's dialogs).
abstract class FormRun : start.AppRun() {

    lateinit var passenger: String
    lateinit var screen: FragmentActivity
    lateinit var form: FormFragment

    /** The app started by a signed-in, located passenger with no order, until the form shows its order types. */
    fun openForm(card: Boolean = false) {
        signIn("7011234567", "client")
        passenger = (context as MainApplication).user.getAuthToken()
        // A card bound on the card page beside cash, so there is a method to choose; the page hands the app the
        // passenger's payment methods (its JS bridge, WebViewJavaScriptApi.setPaymentInfoList).
        if (card) {
            URL(api("bindcard", passenger)["merchant_url"].asString).readText()
            (context as MainApplication).user.setPaymentInfoList(api("ordertypeinfo", passenger)["payment_info"].toString())
        }
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        screen = launch() as FragmentActivity
        form = shown(screen, "the order form")
        until(what = "the order types") { texts(form.requireView()).contains("Courier") }
    }

    /** The form's row [row] (R.id.inputFrom, R.id.inputTo), or its [part] (R.id.endIcon: a stop added), opens the
     *  address search; [place] is typed and taken. */
    fun pickAddress(row: Int, place: String, part: Int = R.id.textField) {
        val field = form.requireView().findViewById<View>(row).findViewById<View>(part)
        until(what = "the form's row") { field.isShown }
        press(field)
        val search = shown<AddressDialogFragment>(screen, "the address search")
        views(search.requireView()).filterIsInstance<EditText>().first().setText(place)
        val found = { views(search.requireView()).firstOrNull { it is TextView && it !is EditText && it.text.toString() == place && it.isShown } }
        until(what = "$place found") { found() != null }
        press(generateSequence(found()) { it.parent as? View }.first { it.hasOnClickListeners() })
        until(what = "the address search to close") { fragments(screen).none { it is AddressDialogFragment } }
    }

    /** The form's Order button pressed: the driver search shows; returns the order as the stand-in holds it. */
    fun sendOrder(): JsonObject {
        press(form.requireView().findViewById(R.id.loadingButton))
        until(what = "the search screen") { fragments(screen).any { it is ClientSearchDriverFragment } }
        return api("getactiveorder", passenger).getAsJsonObject("order")
    }

    /** The windows on top first: the dialogs shown, then the screen. */
    private fun windows() = (listOf(screen.window.decorView) + fragments(screen).filterIsInstance<DialogFragment>()
        .mapNotNull { it.dialog?.window?.decorView }).reversed()

    fun view(id: Int): View = windows().flatMap { views(it) }.first { it.id == id && it.isShown }

    fun tapText(text: String) = press(windows().flatMap { views(it) }.first { it is TextView && it.text.toString() == text && it.isShown })

    fun tap(id: Int) = press(view(id))

    fun type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        pump(500)
    }

    /** The form's state as its view model holds it. */
    fun formState() = ViewModelProvider(form)[OrderViewModel::class.java].viewState.value!!
}
