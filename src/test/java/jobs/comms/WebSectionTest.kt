package jobs.comms

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ShadowPlayServices
import java.net.URL
import java.time.Duration

// J55: open a server-defined web section. The profile sync's menu structure holds a "webview" sector;
// the passenger taps it in the side menu and its page opens in the app's web view.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class WebSectionTest : CommsRun() {

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    // The page opens with the user's phone and token (the sector asks for them), so it shows the
    // signed-in user's page.
    @Test
    fun thePassengerOpensTheHelpSection() {
        signIn("7011234567", "client")
        val main = launch()
        val item = all(main.window.decorView).first { it is TextView && it.text.toString() == "Help" }
        // A user taps a while after the screen opened (the app ignores taps within 500 ms of the last one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        generateSequence(item) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        show(main)
        val web = all(main.window.decorView).filterIsInstance<WebView>().single()
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("$server/pages/help?phone=77011234567&token=${appToken()}", url)
        assertEquals("Help: how to order a ride", URL(url).readText())
    }
}
