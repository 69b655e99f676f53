/*
 * A WebView subclass that applies one configuration in every constructor and owns a
 * BaseWebViewClient, so callers attach listeners and URL handlers through it. Cache mode and
 * forced dark rendering follow the app theme. destroy clears listeners, page, cookies and cache
 * before releasing the view.
 */
package com.obsazo.taxi.rides.core.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.prefs.AppConfigPrefs
import app.ui.ThemeUtils

class BaseWebView : WebView {

    private lateinit var baseWebViewClient: BaseWebViewClient

    constructor(context: Context) : super(context) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr) {
        initSettings()
    }

    /**
     * In the dark theme pages load normally; otherwise cached copies are used even when stale, and
     * the network only when nothing is cached.
     */
    private fun setCacheMode(settings: WebSettings) {
        val cacheMode = if (ThemeUtils.isDarkTheme(context)) {
            WebSettings.LOAD_DEFAULT
        } else {
            WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        settings.cacheMode = cacheMode
    }

    /**
     * Each setting is applied only if the installed WebView reports the feature, so the lint check
     * is suppressed.
     */
    @SuppressLint("RequiresFeature")
    private fun setDarkModeSupport(settings: WebSettings) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(settings,
                WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
        }

        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            val forceDarkMode = ThemeUtils.forceDarkMode(AppConfigPrefs.get(context)
                .themeModeType)
            WebSettingsCompat.setForceDark(settings, forceDarkMode)
        }
    }

    /**
     * Runs from every constructor, so baseWebViewClient exists before setListener or destroy use
     * it.
     */
    fun initSettings() {
        val settings = getSettings()
        settings.javaScriptEnabled = true
        settings.displayZoomControls = false
        settings.builtInZoomControls = false
        settings.allowFileAccess = true
        setCacheMode(settings)
        setDarkModeSupport(settings)

        baseWebViewClient = BaseWebViewClient()
        setWebViewClient(baseWebViewClient)
    }

    /**
     * With no headers the map is empty; a repeated name keeps its last value.
     */
    fun loadUrlWithHeaders(url: String, vararg headers: Pair<String, String>) {
        loadUrl(url, headers.toMap())
    }

    /**
     * Listener and handler are cleared first so the about:blank load does not reach the fragment.
     * CookieManager is process-wide, so cookies of every WebView are removed.
     */
    override fun destroy() {
        baseWebViewClient.setListener(null)
        baseWebViewClient.setUrlHandler(null)
        stopLoading()
        loadUrl("about:blank")
        CookieManager.getInstance().removeAllCookies(null)
        clearCache(true)
        super.destroy()
    }

    fun setListener(listener: BaseWebViewClient.ViewStateListener) {
        baseWebViewClient.setListener(listener)
    }

    fun setUrlLoadingHandler(handler: (url: String) -> Boolean) {
        baseWebViewClient.setUrlHandler(handler)
    }
}
