package jobs.account

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import backend.BackendServer
import com.google.gson.JsonObject
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.feature.support_chat.webim.ui.WebimChatFragment
import com.obsazo.taxi.rides.ui.ban.BanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The server's ban notice, and the appeal it offers.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class BanTest : Shell() {

    private fun appeal(method: String, email: String?) = JsonObject().apply {
        addProperty("method", method)
        email?.let { addProperty("email", it) }
    }

    // A passenger whom support has since banned opens the app again: the ban notice shows the server's text,
    // and its button writes an e-mail to the appeal address the server gave, or opens the support chat when support
    // takes appeals.
    @Test
    fun aBannedUserSeesTheNoticeAndAppeals() {
        openAsPassenger()
        // The main screen's location permission request is no screen of the next start.
        while (started() != null) Unit
        BackendServer.ban("77011234567", "Your account is blocked", appeal("email", "appeal@example.com"))
        val ban = launch()
        assertEquals(BanActivity::class.java, ban.javaClass)
        assertTrue("Your account is blocked" in texts(ban.window.decorView))
        tap(ban.findViewById(R.id.button_9))
        val mail = started(ban)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:appeal@example.com", mail.data.toString())
        // Support now takes the appeals: the notice's button opens the support chat over it.
        BackendServer.ban("77011234567", "Your account is blocked", appeal("support", null))
        val again = launch() as FragmentActivity
        tap(again.findViewById(R.id.button_9))
        assertTrue(fragments(again).any { it is WebimChatFragment && it.view != null })
    }

    // An e-mail appeal without an address offers no button.
    @Test
    fun anEmailAppealWithoutAnAddressOffersNoButton() {
        signIn("7011234567", "client")
        BackendServer.ban("77011234567", "Your account is blocked", appeal("email", null))
        val ban = launch()
        assertEquals(BanActivity::class.java, ban.javaClass)
        assertEquals(View.GONE, ban.findViewById<View>(R.id.button_9).visibility)
    }
}
