package jobs.comms

import android.webkit.WebView
import android.webkit.WebViewClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ShadowPlayServices
import java.net.URL

// Opening a server-defined web section. The profile sync's menu structure holds a "webview" sector;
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

    // A page that fails to load for want of a network shows the section's error with its retry button; retry loads
    // the page again and rests for a while. A broken picture on a page that loads is no error of the page.
    // (Robolectric's web view loads nothing: the test plays the engine's calls to the section's page client.)
    @Test
    fun aPageThatFailsToLoadShowsTheErrorAndRetry() {
        signIn("7011234567", "client")
        val main = launch()
        tap(find(main.window.decorView, "Help")!!)
        settle(1000)
        val layout = views(main.window.decorView).filterIsInstance<com.obsazo.taxi.rides.webview.WebViewLayout>().single()
        val web = views(layout).filterIsInstance<WebView>().single()
        val url = shadowOf(web).lastLoadedUrl
        val client = shadowOf(web).webViewClient
        val error = layout.findViewById<android.view.View>(com.obsazo.taxi.rides.R.id.view_error)
        val retry = layout.findViewById<android.view.View>(com.obsazo.taxi.rides.R.id.button_retry)

        client.onPageStarted(web, url, null)
        @Suppress("DEPRECATION") client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", "$server/pages/logo.png")
        client.onPageFinished(web, url)
        assertFalse(error.isShown)

        client.onPageStarted(web, url, null)
        @Suppress("DEPRECATION") client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url)
        client.onPageFinished(web, url)
        assertTrue(error.isShown)
        assertTrue(retry.isEnabled)

        // The section loaded its page with its headers; retry loads the page's address again, plainly.
        assertTrue(shadowOf(web).lastAdditionalHttpHeaders != null)
        tap(retry)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertEquals(null, shadowOf(web).lastAdditionalHttpHeaders)
        assertFalse(retry.isEnabled)
    }
}
