package jobs.orderform

import android.Manifest
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.order.OrderViewModel
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment
import org.robolectric.Shadows.shadowOf
import java.net.URL

// The order form's dialogs (J17, J18): a signed-in passenger with no order under way, located, opens the city
// sector and the app shows the order form; the steps tap and type in whatever window is on top.
abstract class DialogRun : start.AppRun() {

    lateinit var passenger: String
    lateinit var screen: FragmentActivity
    lateinit var form: FormFragment

    fun openForm(phone: String = "7011234567", card: Boolean = false) {
        signIn(phone, "client")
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

    /** The windows on top first: the dialogs shown, then the screen. */
    private fun windows() = (listOf(screen.window.decorView) + fragments(screen).filterIsInstance<DialogFragment>()
        .mapNotNull { it.dialog?.window?.decorView }).reversed()

    fun view(id: Int): View = windows().flatMap { views(it) }.first { it.id == id && it.isShown }

    fun tapText(text: String) = press(windows().flatMap { views(it) }.first { it is android.widget.TextView && it.text.toString() == text && it.isShown })

    fun tap(id: Int) = press(view(id))

    fun type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        pump(500)
    }

    /** The form's state as its view model holds it. */
    fun formState() = ViewModelProvider(form)[OrderViewModel::class.java].viewState.value!!
}
