package jobs.account

import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.client.profileSettings.ClientProfileSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// The passenger's profile, opened from the menu's profile header.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class ProfileTest : Shell() {

    // The passenger changes the first name and saves: the server's profile and the app's have it.
    @Test
    fun aNewFirstNameIsSaved() {
        val shell = openAsPassenger()
        tap(shell.findViewById(R.id.navigation_drawer_container_profile))
        val profile = openStarted(shell)
        assertEquals(ClientProfileSettingsActivity::class.java, profile.javaClass)
        // The screen shows the first name in this field (showFirstName) and saves it from there.
        profile.findViewById<EditText>(R.id.lastNameInput).setText("Aida")
        tap(profile.findViewById<View>(R.id.editButton))
        waitFor { BackendServer.users["77011234567"]!!.fields["firstname"] == "Aida" }
        assertEquals("Aida", BackendServer.users["77011234567"]!!.fields["firstname"])
        assertEquals("Aida", (context as MainApplication).user.getFirstName())
    }

    // A first name the name rules refuse (digits are filtered out as typed, leaving it empty) is not
    // sent: the screen asks to check the data.
    @Test
    fun aRefusedFirstNameIsNotSent() {
        val shell = openAsPassenger()
        tap(shell.findViewById(R.id.navigation_drawer_container_profile))
        val profile = openStarted(shell)
        profile.findViewById<EditText>(R.id.lastNameInput).setText("123")
        tap(profile.findViewById<View>(R.id.editButton))
        assertEquals(profile.getString(R.string.check_correctness_of_inserted_data), ShadowToast.getTextOfLatestToast())
        assertEquals(null, BackendServer.users["77011234567"]!!.fields["firstname"])
    }
}
