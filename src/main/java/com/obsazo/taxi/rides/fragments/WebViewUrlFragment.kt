package com.obsazo.taxi.rides.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import com.obsazo.taxi.rides.webview.WebViewLayout
import com.obsazo.taxi.rides.webview.data.WebViewActionBarData

/**
 * Shows the page named by the "url" (or "uri") argument in a [WebViewLayout]. The host (an
 * activity or a parent fragment implementing [WebViewLayoutInterface]) gets the action bar,
 * close and payment callbacks; loading and permission callbacks are handled here.
 */
class WebViewUrlFragment : AbstractionFragment(), WebViewLayout.WebViewLayoutInterface {

    /** What the host of a web page must provide. */
    interface WebViewLayoutInterface {
        fun getStatusBarHeight(): Int?
        fun close()
        fun getActionBarData(): WebViewActionBarData?
        fun setupActionBar(actionBarData: WebViewActionBarData?)
        fun onPaymentMethodSaved()
    }

    private var webViewLayout: WebViewLayout? = null

    /** Values handed back to the host when it closes; see [buildUserBundle]. */
    private val userBundle = Bundle()

    private val host: WebViewLayoutInterface?
        get() = (parentFragment as? WebViewLayoutInterface) ?: (activity as? WebViewLayoutInterface)

    override fun onInitialize() {}

    override fun onCleanup() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = WebViewLayout(requireContext())
        layout.setParentInterface(this)
        layout.onAttached()
        layout.bindObservables()
        webViewLayout = layout
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            webViewLayout?.restoreInstanceState(savedInstanceState)
        } else {
            arguments?.let { webViewLayout?.loadUrlFromBundle(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        webViewLayout?.onResume()
    }

    override fun onPause() {
        webViewLayout?.onPause()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webViewLayout?.saveInstanceState(outState)
    }

    override fun onDestroyView() {
        webViewLayout?.let {
            it.removeLayoutListener()
            it.disposeSubscriptions()
            it.cancelScope()
            it.destroy()
        }
        webViewLayout = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        webViewLayout?.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        webViewLayout?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /** Back goes back in the page history first; false when there is nothing to go back to. */
    override fun onBackPressed(): Boolean = webViewLayout?.handleBack() ?: false

    /** New arguments (a new intent of the host) load their page in this fragment. */
    override fun handleArguments(args: Bundle) {
        arguments = args
        webViewLayout?.loadUrlFromBundle(args)
    }

    /** Replaces the given keys of the arguments and loads the page again. */
    fun updateArguments(args: Bundle) {
        val merged = Bundle(arguments ?: Bundle())
        merged.putAll(args)
        handleArguments(merged)
    }

    fun reloadPage() {
        webViewLayout?.reloadPage()
    }

    /** The values the page left for the host: empty unless a payment method was saved. */
    fun buildUserBundle(): Bundle = Bundle(userBundle)

    override fun getStatusBarHeight(): Int? = host?.getStatusBarHeight()

    override fun close() {
        host?.close()
    }

    override fun getActionBarData(): WebViewActionBarData? = host?.getActionBarData()

    override fun setupActionBar(actionBarData: WebViewActionBarData?) {
        host?.setupActionBar(actionBarData)
    }

    override fun onPaymentMethodSaved() {
        userBundle.putBoolean(KEY_PAYMENT_METHOD_SAVED, true)
        host?.onPaymentMethodSaved()
    }

    override fun onLoadingStartedCallback() {}

    override fun onLoadingFailedCallback() {}

    override fun onCameraPermissionDenied() {
        context?.let { Toast.makeText(it, R.string.no_camera_permission_explanation, Toast.LENGTH_SHORT).show() }
    }

    override fun onStoragePermissionDenied() {
        context?.let { Toast.makeText(it, R.string.no_gallery_permission_explanation, Toast.LENGTH_SHORT).show() }
    }

    companion object {
        const val KEY_PAYMENT_METHOD_SAVED = "payment_method_saved"
    }
}
