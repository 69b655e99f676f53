package jobs.entry

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.widget.ListView
import com.google.gson.JsonParser
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.ui.citychoice.CityChoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A passenger chooses a city on the city choice screen, as the profile settings screen opens it.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class CityChoiceTest : start.AppRun() {

    private fun names(list: ListView) = (0 until list.adapter.count).map { (list.adapter.getItem(it) as CityData).name }

    // The passenger types part of a city's name, the server's matches are listed, and the one tapped is
    // handed back to the screen that asked; a name nothing matches lists nothing.
    @Test
    fun aPassengerSearchesAndChoosesACity() {
        signIn("7016667788", "client")
        launch()
        // Later windows are not drawn: the list's scrollbars redraw without end under the host's frame clock.
        System.setProperty("robolectric.areWindowsMarkedVisible", "false")
        // ClientProfileSettingsActivity opens the city choice with this intent (its "input" says who asks).
        val ask = Intent(context, CityChoiceActivity::class.java).putExtra("input", "profileEdit")
        val screen = Robolectric.buildActivity(CityChoiceActivity::class.java, ask).setup().get()
        val search = screen.findViewById<EditText>(R.id.searchInput)
        val list = screen.findViewById<ListView>(R.id.listView)

        search.setText("zzz")
        settle(1500)
        assertEquals(emptyList<String>(), names(list))

        search.setText("ta")
        waitFor { list.adapter.count > 0 }
        assertEquals(listOf("Astana", "Tashkent"), names(list))
        shadowOf(list).performItemClick(1)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val chosen = JsonParser.parseString(shadowOf(screen).resultIntent.getStringExtra("city")).asJsonObject
        assertEquals("Tashkent", chosen["name"].asString)
        assertEquals("profileEdit", shadowOf(screen).resultIntent.getStringExtra("input"))
    }
}
