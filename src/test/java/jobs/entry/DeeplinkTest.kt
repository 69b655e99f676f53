package jobs.entry

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.deeplink.DeeplinkActivity
import com.obsazo.taxi.rides.ui.registration.RegistrationActivity
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// A link opens the app (VIEW https, as the manifest declares for DeeplinkActivity), which routes it.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [start.ShadowPlayServices::class])
class DeeplinkTest : start.AppRun() {

    /** The system opens the activity that resolves the VIEW intent of a link and lets it run. */
    private fun openLink(link: String): Pair<Activity, List<Intent>> {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            .setPackage(context.packageName)
        val target = context.packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(DeeplinkActivity::class.java.name, target)
        val screen = Robolectric.buildActivity(DeeplinkActivity::class.java, view).setup().get()
        settle(1000)
        // The screens the app started (the system's permission requests of earlier screens left out).
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.filter { it.component != null }.toList()
        return screen to started
    }

    // A signed-in passenger's link to the city sector opens the passenger's main screen on that sector.
    @Test
    fun aPassengersLinkOpensTheirMainScreenOnItsSector() {
        signIn("7014445566", "client")
        launch()
        val (screen, started) = openLink("https://rideapp.example/appcity?from=mail")
        val client = started.single { it.component!!.className == ClientActivity::class.java.name }
        assertEquals("appcity", client.getStringExtra("mainState"))
        assertTrue(screen.isFinishing)
    }

    // A push opens the app with its link in the push's extra (no link data): the passenger's main screen gets
    // that link as its deeplink.
    @Test
    fun aPushsLinkReachesThePassengersMainScreen() {
        signIn("7014445577", "client")
        launch()
        val link = "https://rideapp.example/appcity?from=mail"
        val push = Intent(context, DeeplinkActivity::class.java).putExtra("galvenor_push_url", link)
        val screen = Robolectric.buildActivity(DeeplinkActivity::class.java, push).setup().get()
        settle(1000)
        val client = generateSequence { shadowOf(screen).nextStartedActivity }
            .single { it.component?.className == ClientActivity::class.java.name }
        assertEquals(link, client.getStringExtra("ARG_DEEPLINK"))
    }

    // The link of a confirmation e-mail asks the server for the e-mail screens and opens registration's
    // e-mail step with them, over splash.
    @Test
    fun anEmailLinkOpensTheEmailStepWithTheServersTexts() {
        signIn("7015556677", "client")
        launch()
        val token = (context as MainApplication).user.getAuthToken()
        api("email", token, "email" to "rider@example.com")
        val (_, started) = openLink("https://rideapp.example/verification_email?key=1")
        assertEquals(setOf(SplashActivity::class.java.name, RegistrationActivity::class.java.name),
            started.map { it.component!!.className }.toSet())
        val params = started.single { it.component!!.className == RegistrationActivity::class.java.name }
            .getSerializableExtra("ARG_ADDITIONAL_PARAMS") as Map<*, *>
        assertEquals("We sent a link to rider@example.com", params["description"])
        // The e-mail step opens with the server's texts for this address.
        val step = open(started.single { it.component!!.className == RegistrationActivity::class.java.name })
        settle(1000)
        show(step)
        val texts = mutableListOf<String>()
        fun collect(v: android.view.View) {
            if (v is android.widget.TextView) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(step.window.decorView)
        assertTrue(texts.toString(), texts.any { "rider@example.com" in it })
    }

    // The rules: a link that needs sign-in, opened by a new install, leads to sign-in over splash; a link
    // to nothing the app knows restarts it from splash.
    @Test
    fun linksNeedingSignInOrUnknownLeadToSplash() {
        val (_, auth) = openLink("https://rideapp.example/authorization")
        assertEquals(setOf(SplashActivity::class.java.name, AuthorizationActivity::class.java.name),
            auth.map { it.component!!.className }.toSet())
        val (_, other) = openLink("https://example.org/")
        assertEquals(listOf(SplashActivity::class.java.name), other.map { it.component!!.className })
        assertTrue(other.single().flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
