package jobs.comms

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ShadowPlayServices
import java.net.URL

// J55: open a server-defined web section. The profile sync's menu structure holds a "webview" sector;
// the passenger taps it in the side menu and its page opens in the app's web view.
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class WebSectionTest : CommsRun() {

    // The page opens with the user's phone and token (the sector asks for them), so it shows the
    // signed-in user's page.
    @Test
    fun thePassengerOpensTheHelpSection() {
        signIn("7011234567", "client")
        val main = launch()
        tap(find(main.window.decorView, "Help")!!)
        settle(1000)
        show(main)
        val web = views(main.window.decorView).filterIsInstance<WebView>().single()
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("$server/pages/help?phone=77011234567&token=${appToken()}", url)
        assertEquals("Help: how to order a ride", URL(url).readText())
    }
}
