/*
 * Implements WebNavigator by starting activities: one restarts the app at the splash screen, and
 * the other opens a URL with a title in the in-app web view.
 */
package navigation

import android.content.Context
import android.content.Intent
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity
import web.WebNavigator

class AppNavigator : WebNavigator {
    override fun openExternal(context: Context) {
        val intent = SplashActivity.createIntent(context)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the splash screen starts
        // on an empty back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    override fun openWebPage(url: String, title: String, context: Context) {
        context.startActivity(WebViewUrlActivity.createIntent(context, url, title))
    }
}
