package jobs.account

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.obsazo.taxi.rides.R
import jobs.ride.rows
import org.robolectric.shadows.ShadowDialog

// What a user does in the passenger/driver shell: the drawer's items, its buttons, the settings list, dialogs.
abstract class Shell : start.AppRun() {

    /** The drawer's sector rows, laid out as the open drawer shows them. */
    /** The passenger of 7011234567 signs in and opens the app: the passenger's main screen. */
    fun openAsPassenger(): FragmentActivity {
        signIn("7011234567", "client")
        val shell = launch() as FragmentActivity
        settle()
        return shell
    }

    fun sectorRows(a: Activity): List<View> = rows(a.findViewById(R.id.items_list))

    fun sectorTitles(a: Activity): List<String> = sectorRows(a).map { row -> texts(row).filter { it.isNotBlank() }.joinToString(" ") }

    fun clickSector(a: Activity, title: String) {
        tap(sectorRows(a).first { title in texts(it) })
    }

    /** The settings sector's list (drawer → the server's settings item). */
    fun openSettings(a: FragmentActivity): PreferenceFragmentCompat {
        clickSector(a, "Settings")
        return a.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
    }

    fun clickPreference(f: PreferenceFragmentCompat, key: String) {
        f.findPreference<Preference>(key)!!.performClick()
        settle()
    }

    /** The user answers the dialog on screen with its positive button. */
    fun confirmDialog() {
        val d = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }
}
