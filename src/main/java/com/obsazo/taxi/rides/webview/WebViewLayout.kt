/*
 * Hosts a WebView together with an error view, a retry button and a progress bar, and connects the
 * page to the native app. Page scripts call back through a bridge object exposed as "Android",
 * landing in the ApiCallbacks overrides here. Navigation, load errors, progress, location prompts
 * and file choosers go through the inner LayoutWebViewClient and MyWebChromeClient. Picked or
 * cropped image URIs are pushed into filePathSubject and are delivered only while the progress
 * pushed into progressSubject is 100, a pairing set up in bindObservables. The host calls
 * setParentInterface before onAttached, because onAttached reads it to register result launchers;
 * the host also forwards activity and permission results and ends with destroy,
 * disposeSubscriptions and cancelScope.
 */
package com.obsazo.taxi.rides.webview

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.feature.image_cropper.CropImageOptions
import com.obsazo.taxi.rides.feature.image_cropper.CropImageView
import com.obsazo.taxi.rides.ui.common.NavigationDrawerActivity
import com.obsazo.taxi.rides.webview.data.WebViewActionBarData
import com.obsazo.taxi.rides.webview.data.WebViewData
import com.obsazo.taxi.rides.webview.data.WebViewDismissData
import com.obsazo.taxi.rides.webview.data.WebViewImageChooserData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.coroutines.launchCatching
import net.calnovan.NetworkStateChecker
import app.util.DateUtils
import app.util.DeviceInfo
import app.util.PhoneInfo
import app.component.AppComponentHolder
import app.common.openUrl as safetyStartActivity
import app.common.setDebouncedClickListener
import generators.RandomStringGenerator
import app.camera.image.ImageFileUtils
import app.camera.image.ImagePicker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import app.result.NavigationResultKey
import app.result.ResultBus
import app.stream.StreamController
import org.json.JSONException
import org.json.JSONObject
import app.prefs.AppConfigPrefs
import app.data.repository.UserDataSync
import app.ui.ThemeUtils as ThemeMapper
import timber.log.Timber
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import java.net.URISyntaxException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Random
import javax.inject.Inject
import javax.inject.Provider

/**
 * Resizes itself on each global layout to follow the visible window frame, and receives the bridge
 * callbacks from WebViewJavaScriptApi.
 */
open class WebViewLayout : FrameLayout, WebViewJavaScriptApi.ApiCallbacks,
    ViewTreeObserver.OnGlobalLayoutListener {

    private companion object {
        /**
         * Request code for document picks that an Activity host starts with
         * startActivityForResult. onActivityResult checks for it before handing any other result
         * to the image picker.
         */
        private const val PICK_FILE_REQUEST_CODE = 20220303
    }

    @Inject
    lateinit var profileInteractor: UserDataSync

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var user: UserProfileStore

    /**
     * The host, which is tested with is Fragment and is Activity to choose which launch and result
     * APIs to use. destroy sets it to null, after which every host call through ?. does nothing.
     */
    private var parentInterface: WebViewLayoutInterface? = null

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var appDeviceInfo: DeviceInfo

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var networkUtilityInteractor: StreamController

    /**
     * Provider, so the ResultBus is fetched through get() at the moment onPaymentMethodUpdated
     * posts a result.
     */
    @Inject
    lateinit var navigationResultDispatcher: Provider<ResultBus>

    /**
     * Set to null in destroy. Every use goes through ?., so calls made after destroy do nothing.
     */
    var webView: WebView? = null
    private var errorView: View? = null
    private var retryButton: Button? = null
    private var progressBar: ProgressBar? = null

    /**
     * Holds the last height written to layoutParams, which is the visible frame height minus the
     * status bar height. onGlobalLayout compares against it so that it only calls requestLayout
     * when the value changes.
     */
    private var lastKeyboardHeight = 0
    /**
     * Created in initView with the no-argument constructor, so it posts to the Looper of the
     * thread that built the view. It is used for the delayed retry re-enable and for go_back.
     */
    private var handler: Handler? = null

    /**
     * Null means the current chooser came from a page file input, so results go to
     * filePathCallback. Non-null means it came from a bridge call, so the result is sent to the
     * page through setFilePath.
     */
    private var imageChooserData: WebViewImageChooserData? = null
    /**
     * Pending WebView chooser callback. cancelFileChooser answers it with null, and
     * deliverFileResult answers it with URIs; both clear it so that it is answered only once.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var galleryLauncher: ActivityResultLauncher<Array<String>>? = null

    private var imagePicker: ImagePicker? = null
    /**
     * Time of the last chooser launch. Requests that arrive within 1000 ms of it are ignored, both
     * from onShowFileChooser and from the bridge.
     */
    private var lastChooserTime: Long = 0
    /**
     * MainScope created in initView. cancelScope cancels it and sets it to null, after which the
     * ?.let launches are skipped.
     */
    private var coroutineScope: CoroutineScope? = null
    /**
     * Only the profile-sync job is kept here. A new sync cancels the previous one, and so does
     * destroy.
     */
    private var currentJob: Job? = null

    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    /**
     * Only one location prompt is held at a time; a second prompt that arrives before the
     * permission result overwrites both fields.
     */
    private var geoOrigin: String? = null
    private var geoCallback: GeolocationPermissions.Callback? = null
    /**
     * Kotlin runs property initializers before the constructor body, so this header map is built
     * before initView injects dependencies. getCustomHeader uses no injected field, and the map is
     * fixed for the lifetime of the layout.
     */
    private val customHeaders: Map<String, String> = getCustomHeader()

    private val disposables = CompositeDisposable()
    /**
     * BehaviorSubject keeps its latest value for combineLatest. onImagesPicked pushes an empty
     * array after delivery, so a later progress event does not send the same URIs again.
     */
    private val filePathSubject = BehaviorSubject.create<Array<Uri>>()
    private val progressSubject = BehaviorSubject.create<Int>()

    /**
     * Answering with null tells the WebView that the chooser was cancelled. Setting the field to
     * null afterwards prevents a second answer. Does nothing when no callback is pending.
     */
    private fun cancelFileChooser() {
        filePathCallback?.let {
            it.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /**
     * Each constructor calls initView, so injection and view lookup happen however the layout is
     * created.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Call this before onAttached, because onAttached checks this value to decide whether to
     * register the Fragment result launchers.
     */
    fun setParentInterface(parentInterface: WebViewLayoutInterface?) {
        this.parentInterface = parentInterface
    }

    /**
     * Decides where each navigation goes and records whether the main page load failed, so the
     * error view can be shown.
     */
    inner class LayoutWebViewClient : WebViewClient() {
        /**
         * Filled on the first matchesBlockedScheme call with four string resources; 3 is only the
         * initial capacity.
         */
        private val blockedSchemes = ArrayList<String>(3)
        /**
         * Reset in onPageStarted, possibly set in onReceivedError, and read in onPageFinished.
         */
        private var loadFailed = false
        /**
         * URL of the page now loading. While online, errors for any other URL, such as
         * subresources, do not change loadFailed.
         */
        private var currentUrl = ""

        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest
        ): Boolean {
            // The request-based overload forwards to the string overload, so both API levels share
            // one routing path.
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Show the error view only if loading failed and enable retry button
            errorView?.isVisible = loadFailed
            retryButton?.isEnabled = true
            super.onPageFinished(view, url)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Routing is checked in this order: tel: opens the dialer; isExternalUrl matches are
            // handed to safetyStartActivity with only the URL; deviceName-prefixed or
            // blocked-scheme URLs get ACTION_VIEW with browsable categories; app intent: URLs are
            // parsed into an Intent; everything else loads here with customHeaders. Example:
            // "mailto:x" already matches isExternalUrl, so it never reaches matchesBlockedScheme.
            if (url.startsWith("tel:")) {
                context.safetyStartActivity(
                    Intent.ACTION_DIAL,
                    url,
                    intentSettings = { setPreferredPackage(this@WebViewLayout, this) },
                    onError = ::showNotSupportedAppToast
                )
            } else {
                if (isExternalUrl(url)) {
                    context.safetyStartActivity(url = url, onError = ::showNotSupportedAppToast)
                } else {
                    // Compares the URL against appDeviceInfo.deviceName used as a plain string
                    // prefix.
                    if (url.startsWith(appDeviceInfo.deviceName) || matchesBlockedScheme(url)) {
                        context.safetyStartActivity(
                            Intent.ACTION_VIEW,
                            url,
                            intentSettings = { addBrowsableCategories(this) },
                            onError = ::showNotSupportedAppToast
                        )
                    } else {
                        if (isIntentUrl(url)) {
                            try {
                                // Clearing the component and selector makes Android resolve the
                                // parsed intent only by its action, data and categories.
                                // replaceExtras with an empty Bundle drops any extras encoded in
                                // the URL.
                                val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                intent.component = null
                                intent.selector = null
                                intent.replaceExtras(Bundle())
                                context.startActivity(intent)
                            } catch (e: URISyntaxException) {
                                Timber.e(e)
                            } catch (e: ActivityNotFoundException) {
                                showNotSupportedAppToast()
                            }
                        } else {
                            // Even in-app navigation is reloaded by hand, so the randomized
                            // X-Requested-With header goes with each such load.
                            view.loadUrl(url, customHeaders)
                        }
                    }
                }
            }
            // Returning true in every branch means the WebView never starts a navigation by
            // itself.
            return true
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(
            view: WebView, errorCode: Int, description: String, failingUrl: String
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // While offline, any error marks the load as failed. While online, only an error for
            // the current URL counts, and the result is assigned rather than ORed, so a
            // non-network code can clear an earlier failure. Example: online, and a script host
            // lookup fails for another URL; loadFailed does not change.
            if (!NetworkStateChecker.isOnline(context)) {
                loadFailed = true
            } else if (failingUrl == currentUrl) {
                loadFailed = isNetworkErrorCode(errorCode)
            }
        }

        override fun onReceivedError(
            view: WebView, request: WebResourceRequest, error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            if (!NetworkStateChecker.isOnline(context)) {
                loadFailed = true
            } else if (request.url?.toString() == currentUrl) {
                loadFailed = isNetworkErrorCode(error.errorCode)
            }
        }

        private fun isIntentUrl(url: String): Boolean {
            // Only intent: URLs whose host equals the app_name_small resource are treated as
            // intent URLs. Any other intent: URL falls through to loadUrl.
            if (!url.startsWith("intent:")) return false
            else return Uri.parse(url).host == context.resources.getString(R.string.app_name_small)
        }

        /**
         * Counts host lookup, connect, timeout and bad URL as network failures. Any other code for
         * the current URL leaves the error view hidden.
         */
        private fun isNetworkErrorCode(errorCode: Int): Boolean {
            return errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT || errorCode == ERROR_BAD_URL
        }

        /**
         * Each page start clears the failure flag, so onPageFinished shows the error view only for
         * errors reported during this load.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            currentUrl = url
            loadFailed = false
            super.onPageStarted(view, url, favicon)
        }

        private fun matchesBlockedScheme(url: String): Boolean {
            if (blockedSchemes.isEmpty()) {
                blockedSchemes.add(context.resources.getString(R.string.scheme_eddi))
                blockedSchemes.add(context.resources.getString(R.string.scheme_mailto))
                blockedSchemes.add(context.resources.getString(R.string.scheme_geo))
                blockedSchemes.add(context.resources.getString(R.string.scheme_market))
            }
            return blockedSchemes.any { url.startsWith(it) }
        }

        override fun shouldInterceptRequest(
            view: WebView, request: WebResourceRequest?
        ): WebResourceResponse? {
            // A response with a null data stream answers the favicon request locally. All other
            // requests get the default handling.
            return if (request?.url?.lastPathSegment == "favicon.ico") {
                // Answer favicon requests with an empty response
                WebResourceResponse("image/png", null, null)
            } else {
                super.shouldInterceptRequest(view, request)
            }
        }

        /**
         * The intent is pinned to the default dialer package only when PhoneInfo returns a
         * non-empty name; otherwise the system picks the app.
         */
        private fun setPreferredPackage(layout: WebViewLayout, intent: Intent) {
            val packageName = PhoneInfo.getDefaultDialerPackage(layout.context)
            if (!packageName.isNullOrEmpty()) {
                intent.setPackage(packageName)
            }
        }

        private fun addBrowsableCategories(intent: Intent) {
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
        }

        private fun showNotSupportedAppToast() {
            Toast.makeText(context, R.string.app_not_supported, Toast.LENGTH_SHORT).show()
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * At 100 the bar is hidden, and the value lets bindObservables release any pending file
         * result.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar?.progress = newProgress
            progressBar?.isVisible = newProgress != 100
            progressSubject.onNext(newProgress)
        }

        override fun onGeolocationPermissionsShowPrompt(
            origin: String?, callback: GeolocationPermissions.Callback?
        ) {
            // If fine location is not granted, both location permissions are requested through the
            // launcher registered in onAttached, and the origin and callback are kept for
            // onGeoPermissionResult.
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val perms = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                permissionLauncher?.launch(perms)
                geoOrigin = origin
                geoCallback = callback
            } else {
                // retain=false, so the WebView asks again on the next prompt instead of
                // remembering this answer.
                callback?.invoke(origin, /*allow=*/true, /*retain=*/false)
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Debounce: a second chooser opened, for example, 400 ms after the last one returns
            // false, which tells the WebView that no callback will follow.
            val timeInMillis = System.currentTimeMillis() - lastChooserTime
            if (timeInMillis > 1000) {
                // Any earlier pending callback is answered with null before it is replaced, so it
                // is not left waiting.
                cancelFileChooser()
                this@WebViewLayout.filePathCallback = filePathCallback
                // Clearing imageChooserData marks this as the page-input flow, so
                // deliverFileResult answers filePathCallback instead of calling setFilePath.
                imageChooserData = null
                lastChooserTime = System.currentTimeMillis()

                val acceptTypes = fileChooserParams.acceptTypes
                val acceptTypesList = acceptTypes.toList()
                val imageTypesCount = acceptTypesList.count { it.contains("image") }
                val areMixedAcceptTypes = imageTypesCount != acceptTypesList.size

                if (!areMixedAcceptTypes) {
                    launchGalleryChooser()
                } else {
                    launchDocumentPicker(acceptTypes)
                }
                return true
            }
            return false
        }
    }

    private fun setupMediaPlayback(bundle: Bundle, settings: WebSettings) {
        // Playback needs a user gesture unless the bundle's "sector_name" is exactly "injob"; a
        // missing key gives null, which still requires a gesture.
        settings.mediaPlaybackRequiresUserGesture = "injob" != bundle.getString("sector_name")
    }

    /**
     * Called from onAttached. JavaScript and DOM storage are needed by the pages and the bridge.
     * Each call installs fresh client instances and registers the bridge again under the name
     * "Android".
     */
    private fun setupWebSettings() {
        webView?.settings?.run {
            javaScriptEnabled = true
            builtInZoomControls = false
            saveFormData = false
            domStorageEnabled = true
            setDarkModeSupport(this)
        }
        webView?.webViewClient = LayoutWebViewClient()
        webView?.webChromeClient = MyWebChromeClient()
        webView?.addJavascriptInterface(WebViewJavaScriptApi(this), "Android")
    }

    @Suppress("DEPRECATION")
    private fun initView(context: Context) {
        // Must run first: any @Inject lateinit field read before this throws
        // UninitializedPropertyAccessException.
        AppComponentHolder.appComponent.injectWebViewLayout(this)
        // With attachToRoot true, inflate returns this layout, so the findViewById calls search
        // its new children.
        LayoutInflater.from(context).inflate(R.layout.webview_layout, this, true).apply {
            this@WebViewLayout.webView = findViewById<View>(R.id.webView) as? WebView
            this@WebViewLayout.errorView = findViewById(R.id.view_error)
            this@WebViewLayout.retryButton = findViewById<View>(R.id.button_retry) as? Button
            progressBar = findViewById<View>(R.id.progress_bar) as? ProgressBar

            // Clicks within 1000 ms of the previous one are dropped.
            retryButton?.setDebouncedClickListener(1000) {
                onRetryClick(it)
            }
        }
        handler = Handler()

        coroutineScope = MainScope()
    }

    /**
     * Each call returns a new callback object. The crop options it applies depend on
     * imageChooserData at the moment cropping starts.
     */
    private fun getCallback(): ImagePicker.ResultCallback {
        return object : ImagePicker.ResultCallback {
            override fun onCropStarted(builder: CropImageOptions.Builder) {
                // Base options: overlay on, no guidelines, square corners, no auto zoom. isCrop
                // turns cropping on, and isSquare then fixes a 1:1 ratio and hides the overlay.
                // Example: isCrop true and isSquare false gives a free crop with the overlay.
                builder.setShowCropOverlay(true).setGuidelines(CropImageView.Guidelines.OFF)
                    .setCornerRadius(0f).setAutoZoomEnabled(false)
                if (imageChooserData?.isCrop == true) {
                    builder.setCropEnabled(true)
                    if (imageChooserData?.isSquare == true) {
                        builder.setAspectRatio(1, 1)
                        builder.setShowCropOverlay(false)
                    }
                } else {
                    builder.setCropEnabled(false)
                }
            }

            /**
             * Both cropped and compressed results go through filePathSubject, so they reach the
             * page only when progress is 100.
             */
            override fun onCropped(imageUri: Uri) {
                filePathSubject.onNext(arrayOf(imageUri))
            }

            override fun onCompressed(imageUri: Uri) {
                filePathSubject.onNext(arrayOf(imageUri))
            }

            override fun onPermissionDenied(
                requestCode: Int, permissions: Array<String>, grantResults: IntArray
            ) {
                var activity: Activity? = null
                // Request code 2011 is checked against CAMERA and 201 against
                // READ_EXTERNAL_STORAGE. The host is notified only when the first result is denied
                // and shouldShowRequestPermissionRationale returns false.
                if (requestCode == 2011) {
                    // parentInterface can be null here; the when maps null to the else branch,
                    // which leaves activity null and skips the notification.
                    activity = parentInterface.let {
                        when (it) {
                            is Fragment -> {
                                it.activity
                            }
                            is Activity -> {
                                it
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    if (activity != null && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.CAMERA
                        )
                    ) {
                        parentInterface?.onCameraPermissionDenied()
                    }
                }
                if (requestCode == 201) {
                    activity = parentInterface.let {
                        when (it) {
                            is Fragment -> {
                                it.activity
                            }
                            is Activity -> {
                                it
                            }
                            else -> {
                                null
                            }
                        }
                    }
                    if (activity != null && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED && !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        parentInterface?.onStoragePermissionDenied()
                    }
                }
                // Whatever the request code, a pending page chooser is cancelled after a denial.
                cancelFileChooser()
            }

            override fun onCancelled() {
                super.onCancelled()
                cancelFileChooser()
            }
        }
    }

    /**
     * Builds an X-Requested-With value from three random strings joined by dots. nextInt(7)
     * returns 0 to 6, so each part is 3 to 9 characters long, giving a shape like
     * xxx.yyyyyyy.zzzz. It is sent only by loadUrlWithHeaders and the in-app branch of
     * shouldOverrideUrlLoading.
     */
    private fun getCustomHeader(): Map<String, String> {
        val customHeaders: MutableMap<String, String> = HashMap()
        val random = Random(System.currentTimeMillis())
        val generator = RandomStringGenerator(random)
        customHeaders["X-Requested-With"] = generator.generate(3 + random.nextInt(7)) + "." +
                generator.generate(3 + random.nextInt(7)) + "." +
                generator.generate(3 + random.nextInt(7))
        return customHeaders
    }

    /**
     * Created lazily and then reused. Later launches pass their own new callback to the start
     * methods.
     */
    private fun getImagePicker(): ImagePicker? {
        if (imagePicker == null) {
            imagePicker = ImagePicker(getCallback())
        }
        return imagePicker
    }

    /**
     * Reloads the current URL without customHeaders. The button stays disabled until
     * onPageFinished or the 30000 ms timer, whichever comes first; if the WebView has no URL, only
     * the timer re-enables it.
     */
    private fun onRetryClick(view: View) {
        retryButton?.isEnabled = false
        webView?.url?.let {
            webView?.loadUrl(it)
        }
        handler?.postDelayed({ enableRetryButton() }, 30000)
    }

    private fun enableRetryButton() {
        retryButton?.isEnabled = true
    }

    /**
     * Each setting is applied only when the installed WebView reports support for the feature. The
     * force-dark value comes from ThemeMapper applied to the saved themeModeType.
     */
    private fun setDarkModeSupport(settings: WebSettings) {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(settings, 1)
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(
                settings, ThemeMapper.forceDarkMode(
                    AppConfigPrefs.getInstance(context).themeModeType
                )
            )
        }
    }

    /**
     * Contract the host implements. It supplies layout and action-bar data and receives close,
     * loading and permission-denied events.
     */
    interface WebViewLayoutInterface {
        fun getStatusBarHeight(): Int?
        fun close()
        fun getActionBarData(): WebViewActionBarData?
        fun setupActionBar(actionBarData: WebViewActionBarData?)
        fun onPaymentMethodSaved()
        fun onLoadingStartedCallback()
        fun onLoadingFailedCallback()
        fun onCameraPermissionDenied()
        fun onStoragePermissionDenied()
    }

    private fun loadUrlWithHeaders(url: String) {
        webView?.loadUrl(url, customHeaders)
    }

    /**
     * Reads the address from the bundle, resolves it and loads it with the custom headers.
     */
    fun loadUrlFromBundle(bundle: Bundle) {
        webView?.settings?.let { setupMediaPlayback(bundle, it) }
        val uriString = bundle.getString("uri") ?: ""
        val url = bundle.getString("url") ?: ""
        val uri = if (!uriString.isBlank()) Uri.parse(uriString) else if (!url.isBlank()) Uri.parse(url) else null
        coroutineScope?.let {
            it.launchCatching(onSuccess = { resolvedUrl: String -> loadUrlWithHeaders(resolvedUrl) }) {
                val resolved = uri?.let { link -> resolveDeepLinkUri(link) } ?: url
                if (resolved.startsWith("www.")) "http://$resolved" else resolved
            }
        }
    }

    /**
     * Handles back press.
     * @return true if action bar action is "javascript" to notify javascript or if can go back.
     * false if can't go back.
     */
    fun handleBack() = handleBackNavigation()

    /**
     * Same as handleBack, but the handled flag is dropped.
     */
    fun navigateBack() {
        handleBackNavigation()
    }

    /**
     * Fits the layout height to the visible window frame.
     */
    override fun onGlobalLayout() {
        // Example: a frame of 1800 px with a 60 px status bar gives 1740; if the keyboard shrinks
        // the frame to 1000, 940 is applied. Skipping equal values stops requestLayout from
        // starting another global-layout pass with the same height.
        val r = Rect()
        getWindowVisibleDisplayFrame(r)
        var height = r.height() - (parentInterface?.getStatusBarHeight() ?: 0)
        if (height != lastKeyboardHeight) {
            layoutParams.height = height
            requestLayout()
            lastKeyboardHeight = height
        }
    }

    /**
     * Order: a page-defined left-button action is run as JavaScript, then history is walked back,
     * and false is returned so the host can handle the press itself.
     */
    private fun handleBackNavigation(): Boolean {
        val actionBarData = parentInterface?.getActionBarData()
        if (actionBarData != null) {
            if (!TextUtils.isEmpty(actionBarData.left_button_action)) {
                webView?.loadUrl("javascript:" + actionBarData.left_button_action)
                return true
            }
        }

        if (webView?.canGoBack() == true) {

            // skip history entries repeating the same url (redirects)
            val history = webView?.copyBackForwardList()
            // Starts at one step back and adds a step for each adjacent pair of entries with the
            // same URL. Example: history A,B,B,C at index 3. The first loop finds C≠B and stops at
            // -1, then the second loop finds B=B at index 2, giving -2, which lands on index 1.
            // The loops stop at i=2, so entry 0 is never compared with entry 1.
            var goBackSteps = -1
            if (history != null) {
                for (i in history.currentIndex downTo 2) {
                    val previousItem = history.getItemAtIndex(i - 1)
                    val nextItem = history.getItemAtIndex(i)
                    if (previousItem.url != nextItem.url) break
                    goBackSteps--
                }
                for (i in (history.currentIndex + goBackSteps) downTo 2) {
                    val previousItem = history.getItemAtIndex(i - 1)
                    val nextItem = history.getItemAtIndex(i)
                    if (previousItem.url != nextItem.url) break
                    goBackSteps--
                }
            }

            // If the computed jump is not possible, it falls back to a single goBack.
            if (webView?.canGoBackOrForward(goBackSteps) == true) {
                webView?.goBackOrForward(goBackSteps)
            } else {
                // default behavior
                webView?.goBack()
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Attach layout global layout listener.
     * Initiate WebView with loaded context.
     */
    fun onAttached() {

        // Paired with removeLayoutListener; the host removes the listener when it detaches.
        viewTreeObserver.addOnGlobalLayoutListener(this)

        val parent = parentInterface
        // Launchers are registered only for Fragment hosts. registerForActivityResult has to be
        // called before the fragment is started, which ties onAttached to that point in its
        // lifecycle.
        if (parent != null && parent is Fragment) {
            galleryLauncher =
                parent.registerForActivityResult(ActivityResultContracts.OpenDocument()) { onFilePicked(it) }

            permissionLauncher = parent.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { onGeoPermissionResult(it) }
        }

        setupWebSettings()
    }

    /**
     * Only a successful pick with PICK_FILE_REQUEST_CODE is handled directly. Every other result,
     * including a cancelled document pick, goes to the image picker through the API that matches
     * the host type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onFilePicked(intent?.data)
            return
        }
        val parent = parentInterface
        if (parent is Fragment) {
            getImagePicker()?.onActivityResultFragment(parent, requestCode, resultCode, intent)
        }
        if (parent is Activity) {
            getImagePicker()?.onActivityResult(parent, requestCode, resultCode, intent)
        }
    }

    /**
     * Uses the imagePicker field directly, so nothing is forwarded until a picker has been created
     * by a launch.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val parent = parentInterface
        if (parent is Fragment) {
            imagePicker?.onPermissionsResultFragment(parent, requestCode, permissions, grantResults)
        }
        if (parent is Activity) {
            imagePicker?.onPermissionsResult(parent, requestCode, permissions, grantResults)
        }
    }

    /**
     * Either fine or coarse location counts as granted. A result that arrives with no pending
     * prompt is ignored, and the stored prompt is cleared after it is answered.
     */
    private fun onGeoPermissionResult(result: Map<String, Boolean>) {
        if (geoCallback != null && geoOrigin != null) {
            val hasPermission =
                result[Manifest.permission.ACCESS_FINE_LOCATION] == true || result[Manifest.permission.ACCESS_COARSE_LOCATION] == true
            geoCallback?.invoke(geoOrigin, hasPermission, false)
            geoOrigin = null
            geoCallback = null
        }
    }

    /**
     * Opens a document picker for the given mime types through the parent fragment or activity.
     */
    private fun launchDocumentPicker(acceptTypes: Array<String>) {
        // A Fragment host with a registered launcher uses the OpenDocument contract; an Activity
        // host starts ACTION_OPEN_DOCUMENT for PICK_FILE_REQUEST_CODE. Only
        // ActivityNotFoundException is caught.
        try {
            val parent = parentInterface

            if (parent is Fragment && galleryLauncher != null) {
                galleryLauncher?.launch(acceptTypes)
                return
            }

            if (parent is Activity) {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
                parent.startActivityForResult(intent, PICK_FILE_REQUEST_CODE)
            }
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    /**
     * Used by onCustomChooser when isCameraOnly is set. The result goes through the same callback
     * and subject as gallery picks.
     */
    private fun launchCameraOnly() {
        val parent = parentInterface
        if (parent is Fragment) {
            getImagePicker()?.startCameraFragment(parent, getCallback())
        }
        if (parent is Activity) {
            getImagePicker()?.startCamera(parent, getCallback())
        }
    }

    private fun launchGalleryChooser() {
        val parent = parentInterface
        if (parent is Fragment) {
            getImagePicker()?.startGalleryFragment(parent, getCallback())
        }
        if (parent is Activity) {
            getImagePicker()?.startGallery(parent, getCallback())
        }
    }

    /**
     * A name-only request with crop, square and camera-only all false. It shares the 1000 ms
     * debounce with page file inputs and leaves filePathCallback as it is.
     */
    override fun onImageChooser(name: String) {
        if (System.currentTimeMillis() - lastChooserTime > 1000) {
            imageChooserData = WebViewImageChooserData(name, false, false, false)
            launchGalleryChooser()
            lastChooserTime = System.currentTimeMillis()
        }
    }

    /**
     * The JSON is parsed before the debounce check, so malformed input is logged even inside the
     * 1000 ms window.
     */
    override fun onCustomChooser(paramsJsonObj: String) {
        try {
            val webViewImageChooserData =
                gson.fromJson(paramsJsonObj, WebViewImageChooserData::class.java)
            if (System.currentTimeMillis() - lastChooserTime > 1000) {
                imageChooserData = webViewImageChooserData
                if (webViewImageChooserData.isCameraOnly) {
                    launchCameraOnly()
                } else {
                    launchGalleryChooser()
                }
                lastChooserTime = System.currentTimeMillis()
            }

        } catch (e: JsonSyntaxException) {
            Timber.e(e)
        }
    }

    /**
     * A null URI means the pick was aborted, so the pending page callback is answered with null. A
     * real URI waits in filePathSubject until progress is 100.
     */
    private fun onFilePicked(fileUri: Uri?) {
        if (fileUri == null) {
            Timber.w("User abort picking. Result uri is null")
            cancelFileChooser()
        } else {
            filePathSubject.onNext(arrayOf(fileUri))
        }
    }

    /**
     * The empty array is removed by the filter in bindObservables, so it resets the subject
     * without calling this method again.
     */
    private fun onImagesPicked(fileUris: Array<Uri>) {
        deliverFileResult(fileUris)

        // Reset the subject so the same result is not delivered again.
        filePathSubject.onNext(arrayOf())
    }

    /**
     * For a page file input, every URI goes to filePathCallback. For a bridge request, only the
     * first URI is turned into a path and sent to the page. imageChooserData is cleared either
     * way.
     */
    private fun deliverFileResult(fileUris: Array<Uri>) {
        if (imageChooserData == null) {
            filePathCallback?.let {
                it.onReceiveValue(fileUris)
                filePathCallback = null
            }
        } else {
            val path = ImageFileUtils.getPathFromUri(context, fileUris[0])
            if (!TextUtils.isEmpty(path)) {
                // A missing chooser name is sent as an empty string.
                val name = if (imageChooserData?.name != null) imageChooserData!!.name!! else ""
                sendImageToPage(name, path!!)
            } else {
                Toast.makeText(app, context.getString(R.string.error_reading_file), Toast.LENGTH_SHORT).show()
                cancelFileChooser()
            }
            imageChooserData = null
        }
    }

    private fun sendImageToPage(name: String, path: String) {
        // The image is decoded with the 600 by 600 sampling bounds, re-encoded as JPEG and
        // embedded as a base64 data URL. JSONObject.quote turns the name and path into JavaScript
        // string literals for setFilePath.
        val imageBytes = ImageFileUtils.toJpegBytes(ImageFileUtils.decodeSampledBitmap(path, 600, 600))
        val imgBase64 = "data:image/jpeg;base64," +
                Base64.encodeToString(imageBytes, Base64.DEFAULT)

        webView?.loadUrl("javascript:setFilePath(${JSONObject.quote(name)}, ${JSONObject.quote(path)}, \"$imgBase64\")")
    }

    private fun goBackActivity(context: Context) {
        (context as Activity).onBackPressed()
    }

    /**
     * A NavigationDrawerActivity rebuilds its drawer content; any other Activity gets a back
     * press. runOnUiThread runs it on the main thread whichever thread calls this method.
     */
    override fun onGoBackToMain() {
        webView?.let {
            val context = it.context
            if (context is NavigationDrawerActivity) {
                context.initDrawerContent()
            } else if (context is Activity) {
                context.runOnUiThread {
                    goBackActivity(context)
                }
            }
        }
    }

    /**
     * Each action is compared case-insensitively in its own if, and unknown actions are ignored.
     * Example: "dismiss" with a toast text and the profile-sync flag set shows the toast and
     * starts the profile sync instead of closing. Only JsonSyntaxException is caught.
     */
    override fun postMessage(paramsJsonObj: String) {
        try {
            // Gson returns null for empty input, so an empty message returns here.
            val webViewData = gson.fromJson(paramsJsonObj, WebViewData::class.java) ?: return
            val action = webViewData.action
            if (TextUtils.isEmpty(action)) return

            val dataJson = webViewData.data

            if (action.equals("setup_navigation_bar", ignoreCase = true)) {
                val barData = gson.fromJson(dataJson, WebViewActionBarData::class.java)
                parentInterface?.setupActionBar(barData)
            }

            if (action.equals("dismiss", ignoreCase = true)) {
                val webViewDismissData =
                    gson.fromJson(dataJson, WebViewDismissData::class.java)
                val toast = webViewDismissData?.toast
                val isSyncProfile = webViewDismissData?.isSync_profile == true
                if (!TextUtils.isEmpty(toast)) {
                    Toast.makeText(app, toast, Toast.LENGTH_SHORT).show()
                }
                if (isSyncProfile) {
                    startProfileSync()
                } else {
                    parentInterface?.close()
                }
            }

            if (action.equals("sync_profile", ignoreCase = true)) {
                try {
                    // A missing data field becomes the text "null", which JSONObject rejects with
                    // a JSONException that is caught below.
                    val jsonObject = JSONObject(dataJson.toString())
                    profileInteractor.saveProfile(jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            // show toast
            if (action.equals("toast", ignoreCase = true) && dataJson != null
                && dataJson.isJsonObject
                && dataJson.asJsonObject.has("text"))
                Toast.makeText(
                    app,
                    dataJson.asJsonObject["text"].asString,
                    Toast.LENGTH_SHORT
                ).show()

            // go_back is posted to the handler, so goBackOrClose runs on the thread that built the
            // view.
            handler?.let {
                if (action.equals("go_back", ignoreCase = true)) {
                    it.post { goBackOrClose() }
                }
            }
        } catch (e: JsonSyntaxException) {
            Timber.e(e)
        }
    }

    override fun setPaymentInfoList(paymentInfoListString: String) {
        user.setPaymentInfoList(paymentInfoListString)
    }

    /**
     * Goes back one history entry if possible; otherwise it asks the host to close.
     */
    private fun goBackOrClose() {
        if (webView?.canGoBack() == true) webView?.goBack()
        else parentInterface?.close()
    }

    private fun isExternalUrl(url: String): Boolean {
        return url.contains("browser=true") || url.startsWith("geo:0,0?q=") || url.startsWith("mailto:") || url.startsWith(
            "market:"
        ) || url.startsWith("sms:") || url.startsWith("whatsapp:") || url.startsWith(
            "tg:"
        )
    }

    override fun onUploadImages(jsonObjString: String) {
        // Posted, so the JSON is parsed and the images are decoded on the WebView's thread.
        webView?.post { processLoadPageJson(jsonObjString) }
    }

    /**
     * Expects an optional params array of name/value objects, an optional imagePathMap from field
     * key to file path, and optional url and redirectUrl. Images that fail to decode are skipped.
     * The url defaults to the current page. The result pair goes to loadRedirectOrData.
     */
    private fun processLoadPageJson(jsonString: String) {
        try {
            val jsonObject = JSONObject(jsonString)
            // LinkedHashMap keeps the page's parameter order. A repeated name keeps its last
            // value.
            val params: MutableMap<String, String> = LinkedHashMap()
            if (jsonObject.has("params")) {
                val paramsJsonArr = jsonObject.getJSONArray("params")
                for (i in 0 until paramsJsonArr.length()) {
                    val obj = paramsJsonArr.getJSONObject(i)
                    params[obj.getString("name")] = obj.getString("value")
                }
            }

            //read images from path
            val files = LinkedHashMap<String, Bitmap>()
            if (jsonObject.has("imagePathMap")) {
                val filesJsonObj = jsonObject.getJSONObject("imagePathMap")
                val keyIterator = filesJsonObj.keys()
                while (keyIterator.hasNext()) {
                    val key = keyIterator.next()
                    val bitmap = ImageFileUtils.decodeSampledBitmap(
                        filesJsonObj.getString(key), 600, 600
                    )
                    if (bitmap != null) {
                        files[key] = bitmap
                    }
                }
            }

            val url = if (jsonObject.has("url")) jsonObject.getString("url") else webView?.url
            val redirectUrl = if (jsonObject.has("redirectUrl")) jsonObject.getString("redirectUrl") else ""

            coroutineScope?.let {
                it.launchCatching(onSuccess = { result: Pair<String?, String?> ->
                    loadRedirectOrData(redirectUrl, result.first, result.second)
                }) {
                    profileInteractor.button(url.orEmpty(), params, files)
                }
            }
        } catch (e1: Exception) {
            Timber.e(e1)
        }
    }

    private fun loadRedirectOrData(
        redirectUrl: String?,
        url: String?,
        data: String?
    ) {
        if (redirectUrl != null && redirectUrl.isNotEmpty()) {
            webView?.loadUrl(redirectUrl)
        } else {
            if (webView?.url == null || webView?.url == url) {
                if (data != null) {
                    webView?.loadDataWithBaseURL(
                        url,
                        data,
                        "text/html; charset=UTF-8",
                        null,
                        webView?.url
                    )
                }
            } else {
                if (url != null) {
                    webView?.loadUrl(url)
                }
            }
        }
    }

    private suspend fun appendUserCredentials(url: String): String {
        return if (networkUtilityInteractor.isTrustedHost(url)) {
            val uri = Uri.parse(url)
            val uriWithCred = uri.buildUpon()
                .appendQueryParameter("phone", user.phone)
                .appendQueryParameter("token", user.getAuthToken())
                .toString()

            uriWithCred
        } else {
            url
        }
    }

    private suspend fun resolveDeepLinkUri(uri: Uri): String {
        // The scheme is compared to the eddi_scheme resource ignoring case. Any other scheme, or
        // no scheme at all, returns the URI text as it is.
        return if (app.getString(R.string.eddi_scheme).equals(uri.scheme, ignoreCase = true)) {

            // not redirect inside app, just remove prefix:
            // taxiapp://intercity/<url> -> <url>
            if (uri.host != null && uri.host.equals("intercity", ignoreCase = true)) {
                uri.toString().replace("taxiapp://intercity/", "")
            } else resolveRedirectUri(uri)
        } else uri.toString()
    }

    private suspend fun resolveRedirectUri(uri: Uri): String {
        return try {
            val parameters = parseQueryParams(uri)
            if (parameters.containsKey("url")) {
                // A "url" key with no value maps to null, so an empty string is returned.
                var url = parameters["url"] ?: ""
                val addCredential = DateUtils.parseBoolean(parameters["cred"])
                if (addCredential) {
                    url = appendUserCredentials(url)
                }
                url
            } else uri.toString()
        } catch (e: Exception) {
            Timber.e(e)
            uri.toString()
        }
    }

    private fun parseQueryParams(uri: Uri): Map<String, String?> {
        val output: MutableMap<String, String?> = LinkedHashMap()
        val query = uri.encodedQuery
        if (!TextUtils.isEmpty(query)) {
            // dropLastWhile removes empty pieces left by trailing '&'. Example: "a=1&b=&=c&d"
            // gives a→"1", b→null (nothing after '='), "=c"→null (an '=' at index 0 keeps the raw
            // piece as the name) and d→null. Repeated names keep their last value, and URLDecoder
            // turns '+' into a space.
            for (param in query!!.split("&".toRegex()).dropLastWhile { it.isEmpty() }) {
                val index = param.indexOf("=")
                val name: String =
                    if (index > 0) URLDecoder.decode(param.substring(0, index), "UTF-8") else param
                val value: String? =
                    if (index > 0 && param.length > index + 1) URLDecoder.decode(param.substring(index + 1), "UTF-8") else null
                output[name] = value
            }
        }
        return output
    }

    /**
     * Removes the listener that onAttached added.
     */
    fun removeLayoutListener() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * The host is cleared first, so callbacks that arrive during teardown do not reach it.
     * Subscriptions and the coroutine scope are not released here; disposeSubscriptions and
     * cancelScope do that.
     */
    fun destroy() {
        parentInterface = null
        webView?.let {
            it.clearCache(true)
            it.stopLoading()
            it.loadUrl("about:blank")
            webView = null
        }

        currentJob?.cancel()
    }

    /**
     * Forwards the host's pause and resume to the WebView. After destroy these do nothing.
     */
    fun onPause() {
        webView?.onPause()
    }

    fun onResume() {
        webView?.onResume()
    }

    /**
     * Tells the host, logs the analytics event, and posts true under the go-back-and-update
     * navigation key.
     */
    override fun onPaymentMethodUpdated() {
        parentInterface?.onPaymentMethodSaved()
        analyticsManager.logEvent(AnalyticsEvent.CITY_DEFAULT_METHODS_ADD_DONE_CLICK)
        navigationResultDispatcher.get().postResult(
            NavigationResultKey.GO_BACK_TO_MAIN_AND_PAYMENT_METHOD_UPDATE_CALLBACK,
            true
        )
    }

    /**
     * The restored imageChooserData lets a picker result that arrives after recreation still reach
     * the page through setFilePath. filePathCallback is not saved, so a page file input cannot be
     * resumed.
     */
    fun restoreInstanceState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("webState")) {
            val webState = savedInstanceState.getBundle("webState")
            if (webState != null) webView?.restoreState(webState)
        }

        if (savedInstanceState.containsKey("imageChooserData")) {
            try {
                val imageChooserDataString = savedInstanceState.getString("imageChooserData")
                imageChooserData =
                    gson.fromJson(imageChooserDataString, WebViewImageChooserData::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e)
            }
        }
    }

    /**
     * The WebView state goes into its own Bundle under "webState". The chooser data is stored as
     * Gson JSON only when a bridge chooser is pending.
     */
    fun saveInstanceState(outState: Bundle): Bundle {
        val webState = Bundle()
        webView?.saveState(webState)
        outState.putBundle("webState", webState)

        if (imageChooserData != null) {
            outState.putString("imageChooserData", gson.toJson(imageChooserData))
        }
        return outState
    }

    fun disposeSubscriptions() {
        // A disposed CompositeDisposable disposes anything added later right away, so
        // bindObservables has no effect after this.
        disposables.dispose()
    }

    fun cancelScope() {
        // Launches after this are skipped, because every launch goes through coroutineScope?.let.
        coroutineScope?.cancel()
        coroutineScope = null
    }

    /**
     * Empty text is ignored; otherwise the text is offered through a system share chooser.
     */
    override fun onShareMenu(text: String) {
        if (!TextUtils.isEmpty(text)) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(
                Intent.createChooser(
                    intent, context.getString(R.string.send_to)
                )
            )
        }
    }

    /**
     * combineLatest emits only after both subjects have a value. Example: a file picked at
     * progress 70 maps to an empty array and is filtered out; when progress reaches 100, the
     * latest URIs are delivered on the main thread and the subject is reset. Each call adds
     * another subscription.
     */
    fun bindObservables() {
        val disposable =
            Observable.combineLatest(
                filePathSubject, progressSubject,
                BiFunction<Array<Uri>, Int, Array<Uri>> { fileUris, progress ->
                    if (progress == 100) fileUris else arrayOf()
                }
            )
                .map { fileUris -> fileUris.filterNotNull().toTypedArray() }
                .filter { fileUris -> fileUris.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { it ->
                    onImagesPicked(it)
                }
        disposables.add(disposable)
    }

    private fun startProfileSync() {
        // Cancels any running sync. onStart reports loading to the host, success closes the host,
        // and the onFinally hook calls onLoadingFailedCallback. The setCoordinates arguments are
        // passed as fixed values.
        currentJob?.cancel()

        currentJob = coroutineScope?.let {
            it.launchCatching(onStart = {
                parentInterface?.onLoadingStartedCallback()
            }, onSuccess = { _: Unit ->
                parentInterface?.close()
            }, onFinally = {
                parentInterface?.onLoadingFailedCallback()
            }) {
                profileInteractor.setCoordinates(null, 3, false)
            }
        }
    }

    /**
     * Reloads the current page without adding customHeaders.
     */
    fun reloadPage() {
        webView?.reload()
    }
}
