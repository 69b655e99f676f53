/*
 * Bridges page JavaScript to the app: each @JavascriptInterface method passes its string argument
 * to the matching ApiCallbacks method, and every call is dropped silently when the delegate is
 * null.
 */
package com.obsazo.taxi.rides.webview

import android.webkit.JavascriptInterface

class WebViewJavaScriptApi(private val delegate: ApiCallbacks?) {

    @JavascriptInterface
    fun postMessage(paramsJsonObj: String) {
        // The JSON text is passed on unparsed, so parsing and handling bad input fall to the
        // delegate.
        delegate?.postMessage(paramsJsonObj)
    }

    @JavascriptInterface
    fun openShareMenu(text: String) {
        delegate?.onShareMenu(text)
    }

    @JavascriptInterface
    fun goBackToMain() {
        delegate?.onGoBackToMain()
    }

    @JavascriptInterface
    fun goBackToMainAndPaymentMethodUpdate() {
        // Forwards only to onPaymentMethodUpdated; onGoBackToMain is not called from here.
        delegate?.onPaymentMethodUpdated()
    }

    @JavascriptInterface
    fun uploadImages(paramsJsonObj: String) {
        delegate?.onUploadImages(paramsJsonObj)
    }

    @JavascriptInterface
    fun openImageChooser(name: String) {
        delegate?.onImageChooser(name)
    }

    @JavascriptInterface
    fun openCustomChooser(paramsJsonObj: String) {
        delegate?.onCustomChooser(paramsJsonObj)
    }

    @JavascriptInterface
    fun setPaymentInfoList(paymentInfoListString: String) {
        delegate?.setPaymentInfoList(paymentInfoListString)
    }

    /**
     * WebView runs bridge methods on its own background thread, so implementations receive these
     * calls off the main thread.
     */
    interface ApiCallbacks {
        fun postMessage(paramsJsonObj: String)
        fun onShareMenu(text: String)
        fun onUploadImages(jsonObjString: String)
        fun onImageChooser(name: String)
        fun onCustomChooser(paramsJsonObj: String)
        fun onGoBackToMain()
        fun onPaymentMethodUpdated()
        fun setPaymentInfoList(paymentInfoListString: String)
    }

}
