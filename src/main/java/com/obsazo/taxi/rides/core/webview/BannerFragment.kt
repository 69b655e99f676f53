/*
 * Shows a web banner: the URL argument is loaded into a BaseWebView after the view exists. As the
 * client's view-state listener, the fragment switches between the page and an error banner. Views
 * are bound in onCreateView, and onViewCreated and the lifecycle callbacks rely on that binding.
 * An interceptor view turns short taps into a banner-pressed activity result while still passing
 * touches to the web view, unless the arguments ask for plain click interception.
 */
package com.obsazo.taxi.rides.core.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.common.emptyString
import app.common.sendActivityResult
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.resources.ColorIds
import app.state.ContentState
import app.state.ScreenLayoutIds
import app.state.ScreenViewIds
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.BaseListener

class BannerFragment: BaseFragment(), BaseWebViewClient.ViewStateListener, BaseListener {
    companion object

    @LayoutRes
    override val layoutRes = ScreenLayoutIds.layoutEmpty

    private lateinit var webViewClickInterceptor: View
    private lateinit var webView: BaseWebView
    private lateinit var loadingView: View
    private lateinit var errorPageView: View
    private lateinit var errorPageButton: Button
    private lateinit var errorBannerView: View
    private lateinit var errorBannerButton: Button
    /**
     * Read once on first use; a missing argument yields an empty string.
     */
    private val url: String by lazy {
        arguments?.getString("ARG_PARAM_URL") ?: String.emptyString()
    }

    /**
     * A missing or non-Boolean argument falls back to false, which installs the tap-detecting
     * touch listener below.
     */
    private val shouldInterceptClick: Boolean by lazy {
        arguments?.get("ARG_PARAM_SHOULD_INTERCEPT_CLICK") as? Boolean ?: false
    }

    private fun loadUrl() {
        webView.loadUrlWithHeaders(url)
    }

    private fun notifyBannerPressed() {
        sendActivityResult("RESULT_ON_BANNER_PRESSED")
    }

    /**
     * Called by BaseWebViewClient; the error page view is hidden in both states, so failures here
     * only ever show the error banner.
     */
    override fun onViewTypeChanged(viewType: ContentState) {
        when (viewType) {
            ContentState.VIEW -> {
                webView.setVisibleOrGone(true)
                errorBannerView.setVisibleOrGone(false)
                errorPageView.setVisibleOrGone(false)
            }
            ContentState.ERROR_PAGE -> {
                errorBannerView.setVisibleOrGone(true)
                webView.setVisibleOrGone(false)
                errorPageView.setVisibleOrGone(false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view =  super.onCreateView(inflater, container, savedInstanceState)
        loadingView = view.findViewById(ScreenViewIds.loadingView)
        webView = view.findViewById(ScreenViewIds.webView)
        webView.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.webViewBackground))
        webView.setListener(this)
        webViewClickInterceptor = view.findViewById(ScreenViewIds.webViewClickInterceptor)
        // Both the direct click and the tap detector's performClick end up here.
        webViewClickInterceptor.setDebouncedClickListener {
            notifyBannerPressed()
        }
        if (!shouldInterceptClick) {
            webViewClickInterceptor.setOnTouchListener(object : View.OnTouchListener {
                var downX = 0f
                var downY = 0f
                // A tap counts only if released within 400 ms and moved under 10 px on each axis.
                // Down at (100, 200) and up at (105, 207) after 300 ms clicks; up at (115, 200)
                // does not. Every event is still passed to the web view so it can scroll, and its
                // result is returned.
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            this.downX = event.x
                            this.downY = event.y
                        }
                        MotionEvent.ACTION_UP -> {
                            if (event.eventTime - event.downTime < 400
                                && Math.abs(event.x - downX) < 10
                                && Math.abs(event.y - downY) < 10
                            ) {
                                v.performClick()
                            }
                        }
                    }
                    return webView.onTouchEvent(event)
                }
            })
        }
        errorPageView = view.findViewById(ScreenViewIds.errorPageView)
        errorPageButton = view.findViewById(ScreenViewIds.errorPageButton)
        errorBannerView = view.findViewById(ScreenViewIds.errorBannerView)
        errorBannerButton = view.findViewById(ScreenViewIds.errorBannerButton)
        return view
    }

    override fun onDestroy() {
        // The initialized check covers destruction before onCreateView ran; teardown happens only
        // when isFinishing() is true.
        if (::webView.isInitialized && isFinishing()) {
            webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * The web view is paused before, and resumed after, the fragment's own callbacks.
     */
    override fun onPause() {
        webView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The buttons are bound by now; both retry the same URL, and the first load starts right
        // after.
        errorBannerButton.setDebouncedClickListener { loadUrl() }
        errorPageButton.setDebouncedClickListener { loadUrl() }
        loadUrl()
    }
}
