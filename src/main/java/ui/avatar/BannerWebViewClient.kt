/*
 * Handles a banner WebView: it shows the WebView and its parent when the page finishes, can size
 * the view to a fixed height, and takes over every link click. Links with a kst query parameter
 * become in-app navigation through the current activity, which comes from the injected
 * CurrentActivityProvider. All other links go to an external ACTION_VIEW intent. Favicon requests
 * are answered locally, and the onPageFinished callback runs after the layout update.
 */
package ui.avatar

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewParent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.component.AppComponentHolder
import app.navigation3.NavigationDrawerParams
import app.navigation3.NavigationListener
import app.ride.ui.CurrentActivityProvider
import javax.inject.Inject
import logging.Logger

/**
 * bannerHeight is in dp; a value of zero or less leaves the view's layout params untouched.
 */
class BannerWebViewClient(
    private val bannerHeight: Int = 0,
    private val onPageFinished: () -> Unit = {}
) : WebViewClient() {

    @Inject
    lateinit var currentActivityProvider: CurrentActivityProvider

    // Injection runs at construction, so currentActivityProvider is set before the WebView can
    // call shouldOverrideUrlLoading.
    init {
        AppComponentHolder.appComponent.injectBannerWebViewClient(this)
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Density converts dp to pixels, so a bannerHeight of 100 at density 2.5 gives a height of
        // 250 px.
        val scale = Resources.getSystem().displayMetrics.density
        val parent: ViewParent? = view.parent
        if (parent is ViewGroup) {
            parent.visibility = View.VISIBLE
        }
        view.visibility = View.VISIBLE
        if (bannerHeight > 0) {
            // The params class must match the parent's layout type; under any other parent the
            // existing params stay as they are.
            when (parent) {
                is RelativeLayout -> {
                    view.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, (bannerHeight * scale).toInt())
                }
                is FrameLayout -> {
                    view.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, (bannerHeight * scale).toInt())
                }
                is LinearLayout -> {
                    view.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, (bannerHeight * scale).toInt())
                }
                else -> Unit
            }
        }
        view.requestLayout()
        Logger.info("Banner loading completed")
        onPageFinished.invoke()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Logger.info("Start loading banner")
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {

        val path = request?.url?.lastPathSegment

        // Answer favicon requests with an empty response instead of loading them
        return if (path == "favicon.ico") {
            WebResourceResponse("image/png", null, null)
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    // Both branches return true, so the WebView itself never loads the clicked URL.
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Links carrying a "kst" parameter are handled inside the app, others open externally
        if (url.contains("kst=")) {
            val selectedTab = Uri.parse(url)
            val tab = selectedTab.getQueryParameter("kst")

            // Only an activity that implements NavigationListener is told; otherwise the click is
            // dropped. For example, a link ending in ?kst=rides passes the tab "rides".
            currentActivityProvider.currentActivity().let {
                if (it is NavigationListener) {
                    it.onNavigate(NavigationDrawerParams(tab))
                }
            }

        } else {
            try {
                val uri: Uri = Uri.parse(url)
                val openIntent = Intent(Intent.ACTION_VIEW, uri)
                // If no app can handle the URI, the exception is logged and the click still counts
                // as handled.
                view.context.startActivity(openIntent)
            } catch (e: ActivityNotFoundException) {
                Logger.error("Ошибка при попытке открыть страницу из баннера")
            }
        }
        return true
    }
}
