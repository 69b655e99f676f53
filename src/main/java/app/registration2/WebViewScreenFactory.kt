package app.registration2

import com.github.terrakok.cicerone.androidx.ActivityScreen
import screens.WebViewUrlScreen

/**
 * The registration's web pages (the terms step's offer and policy links) open in the app's web
 * view screen, under the link's title.
 */
class WebViewScreenFactory : WebScreenFactory {
    override fun createWebScreen(url: String, title: String): ActivityScreen = WebViewUrlScreen(url, title)
}
