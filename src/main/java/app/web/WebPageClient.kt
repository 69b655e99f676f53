/*
 * Drives a WebView: favicon requests get an empty PNG answer, and each finished page URL is passed
 * to a callback. Only user-tapped links are taken over. Those with a "kst" query parameter go to
 * the drawer controller's openKstLink along with mode, and all others are sent to an external app.
 */
package app.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger as Logger2
import com.obsazo.taxi.rides.core.common.base.DrawerController

class WebPageClient(
    private val mode: String,
    private val navigationDrawerController: DrawerController,
    private val onPageFinished: (String) -> Unit,
) : WebViewClient() {

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // A response with no data stream answers the favicon request locally, so it never goes to
        // the network.
        return if (request?.url?.lastPathSegment == "favicon.ico") {
            WebResourceResponse("image/png", null, null)
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }

    override fun onPageFinished(view: WebView?, url: String) {
        super.onPageFinished(view, url)
        onPageFinished.invoke(url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Non-gesture navigations such as redirects return false, so the WebView loads them
        // itself.
        val hasGesture = request?.hasGesture() ?: false
        if (hasGesture) {
            val uri = request.url
            // Links carrying a "kst" parameter are handled in the app, others open outside
            if (uri.queryParameterNames.contains("kst")) {
                handleKstLink(uri)
            } else {
                openExternally(view?.context, request.url)
            }
        }
        return hasGesture
    }

    private fun openExternally(context: Context?, uri: Uri?) {
        context?.let {
            try {
                // When no app can handle the link, the exception is logged and nothing opens.
                it.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (ex: Exception) {
                Logger2.d(ex)
            }
        }
    }

    private fun handleKstLink(uri: Uri) {
        // A "kst" parameter with no value still goes through, as an empty code.
        val kst_code = uri.getQueryParameter("kst") ?: ""
        navigationDrawerController.openKstLink(mode, kst_code, true)
    }

    private companion object
}
