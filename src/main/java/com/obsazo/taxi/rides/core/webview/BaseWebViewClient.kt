/*
 * Tracks page-load errors and routes link navigation for a BaseWebView. Main-frame errors from the
 * error callbacks funnel into handleLoadError, which sets hasError and reports ERROR_PAGE.
 * onPageStarted and onPageFinished then clear the flag or report VIEW. Navigations go through
 * routeUrl, which tries a custom handler, the app scheme, external apps, and finally a deep link
 * or an in-place load. Favicon requests are answered locally.
 */
package com.obsazo.taxi.rides.core.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import logging.Logger
import app.state.ContentState

class BaseWebViewClient : WebViewClient() {

    companion object {}

    private var urlHandler: ((url: String) -> Boolean)? = null
    /**
     * Set by HTTP errors so the next onPageStarted reports ERROR_PAGE again instead of resetting
     * hasError.
     */
    private var httpErrorPending = false
    private var hasError: Boolean = false
    private var listener: ViewStateListener? = null

    interface ViewStateListener {
        fun onViewTypeChanged(viewType: ContentState)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        handleLoadError(errorCode, view.url, failingUrl)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        super.onReceivedError(view, request, error)
        // A missing error becomes -1, which is ERROR_UNKNOWN and so still passes the range check
        // in handleLoadError.
        handleLoadError(error?.errorCode ?: -1, view.url, request?.url?.toString())
    }

    /** Возвращает true для ссылок с browser=true и для не-http(s) схем */
    private fun isExternalUrl(url: String): Boolean {
        // Prefix checks are case-sensitive, and browser=true matches anywhere in the URL.
        return url.contains("browser=true")
            || (!url.startsWith("http:") && !url.startsWith("https:"))
    }

    private fun isAppScheme(url: String): Boolean = url.startsWith("obsazo")

    private fun handleLoadError(errorCode: Int, currentUrl: String?, failingUrl: String?) {
        val isFailingCurrentUrl = failingUrl.equals(currentUrl, ignoreCase = true)
        if (!isFailingCurrentUrl) return
        // -100 — HTTP-ошибка из onReceivedHttpError
        if (errorCode == -100) {
            httpErrorPending = true
        } else if (errorCode !in WebViewClient.ERROR_UNSAFE_RESOURCE..WebViewClient.ERROR_UNKNOWN) {
            return
        }
        hasError = true
        listener?.onViewTypeChanged(ContentState.ERROR_PAGE)
    }

    private fun routeUrl(view: WebView, url: String) {
        when {
            // Order matters: a handler returning true wins. obsazo URLs are also non-http, so
            // isAppScheme must run before isExternalUrl.
            urlHandler != null && urlHandler!!.invoke(url) -> Unit
            isAppScheme(url) -> launchExternalIntent(view, url)
            isExternalUrl(url) -> launchBrowser(view, url)
            else -> openIntercityLink(view, url)
        }
    }

    /** Если у WebView есть originalUrl — открываем deeplink intercity, иначе грузим URL в самом WebView */
    private fun openIntercityLink(view: WebView, url: String) {
        // With a non-empty originalUrl, the whole URL is appended after intercity/ in the deep
        // link.
        val origin = view.originalUrl
        if (origin.isNullOrEmpty()) {
            (view as BaseWebView).loadUrlWithHeaders(url)
        } else {
            val deeplink = Uri.parse("obsazo://intercity/$url")
            view.context.startActivity(Intent(Intent.ACTION_VIEW, deeplink))
        }
    }

    /** Ссылки со схемой obsazo */
    private fun launchExternalIntent(view: WebView, url: String) = with(Intent(Intent.ACTION_VIEW, Uri.parse(url))) {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_BROWSABLE)
        view.context.startActivity(this)
    }

    /**
     * Открывает ссылку во внешнем приложении; если подходящего нет —
     * показываем страницу ошибки.
     */
    private fun launchBrowser(view: WebView, url: String) = with(Intent(Intent.ACTION_VIEW, Uri.parse(url))) {
        try {
            view.context.startActivity(this)
        } catch (e: ActivityNotFoundException) {
            Logger.d(e)
            // The error page appears only if url equals the view's current URL, because of
            // handleLoadError's check.
            handleLoadError(WebViewClient.ERROR_UNSUPPORTED_SCHEME, view.url, url)
        }
    }

    fun setListener(listener: ViewStateListener?) {
        this.listener = listener
    }

    fun setUrlHandler(handler: ((String) -> Boolean)?) {
        this.urlHandler = handler
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A pending HTTP error leaves hasError true through this load, so onPageFinished will not
        // switch back to VIEW.
        if (httpErrorPending) {
            listener?.onViewTypeChanged(ContentState.ERROR_PAGE)
            httpErrorPending = false
        } else {
            hasError = false
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        if (!hasError) {
            listener?.onViewTypeChanged(ContentState.VIEW)
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest?,
    ): Boolean {
        val url = request?.url?.toString()
        return shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Null or empty URLs are left to the WebView; every other navigation is consumed and
        // routed, even when it ends up loading in the same view.
        if (url.isNullOrEmpty()) return false
        routeUrl(view, url)
        return true
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        handleLoadError(-100, view.url, request.url.toString())
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?,
    ): WebResourceResponse? {
        // Favicon requests get an empty response with no data, so the WebView does not fetch them.
        return if (request?.url?.lastPathSegment == "favicon.ico") {
            WebResourceResponse("image/png", null, null)
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }
}
