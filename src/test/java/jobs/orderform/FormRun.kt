package jobs.orderform

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.order_form.ui.orderForm.FormFragment
import com.obsazo.taxi.rides.feature.autocomplete.ui.AddressDialogFragment
import org.robolectric.Shadows.shadowOf

// What the passenger's order-form jobs share: a signed-in, located passenger with no order opens the app and
// the city sector shows the order form (MainScreen's FormFragment); the form's address rows open the address
// search, where the passenger types a place and taps the one found.
abstract class FormRun : start.AppRun() {

    val passenger: String get() = (context as MainApplication).user.getAuthToken()

    /** The app started by a signed-in, located passenger with no order; returns the screen and its order form. */
    fun openForm(): Pair<FragmentActivity, FormFragment> {
        signIn("7011234567", "client")
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val a = launch() as FragmentActivity
        return a to shown<FormFragment>(a, "the order form")
    }

    /** The form's row [row] (R.id.inputFrom, R.id.inputTo) opens the address search; [place] is typed and taken. */
    fun pickAddress(a: FragmentActivity, form: FormFragment, row: Int, place: String) {
        val field = form.requireView().findViewById<View>(row).findViewById<View>(R.id.textField)
        until(what = "the form's row") { field.isShown }
        press(field)
        val search = shown<AddressDialogFragment>(a, "the address search")
        views(search.requireView()).filterIsInstance<EditText>().first().setText(place)
        val found = { views(search.requireView()).firstOrNull { it is TextView && it !is EditText && it.text.toString() == place && it.isShown } }
        until(what = "$place found") { found() != null }
        press(generateSequence(found()) { it.parent as? View }.first { it.hasOnClickListeners() })
        until(what = "the address search to close") { fragments(a).none { it is AddressDialogFragment } }
    }
}
