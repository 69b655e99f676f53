/*
 * Closed hierarchy of network failures, each an IOException, so a when over them can cover every
 * case without an else branch.
 */
package com.obsazo.taxi.rides.core.network_api.network

import app.network.model.LogoutReason
import com.obsazo.taxi.rides.core.network_api.entity.Meta
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import java.io.IOException
import kotlinx.serialization.json.JsonObject

sealed class NetworkException : IOException() {
    /**
     * Singleton cases carry no data, so handlers tell them apart by type alone.
     */
    object Nothing : NetworkException()
    object ServerError : NetworkException()
    object NeedPhotoControl : NetworkException()
    object RequestPhotoCheckBanner : NetworkException()
    /**
     * Keeps the server's raw JSON, which may be null, for the caller to read.
     */
    data class ValidErrorFromServer(
        val jsonObject: JsonObject?
    ) : NetworkException()

    data class LogOut(val reason: LogoutReason, val text: String) : NetworkException()
    data class Ban(val text: String, val appealBan: JsonObject?) : NetworkException()
    data class NeedUpdate(val text: String, val period: Int) : NetworkException()

    data class NotFound(val toastText: String) : NetworkException()

    data class NeedRedirectDialogShow(val text: String, val module: String) : NetworkException()
    data class NeedShowMessage(val info: SimpleInfoDialogData) : NetworkException()
    /**
     * Carries the same payload as NeedShowMessage, but as a separate type so handlers can branch
     * on it on its own.
     */
    data class RequestPhotoCheckBannerWithMessage(val info: SimpleInfoDialogData) :
        NetworkException()

    data class NeedShowToastMessage(val text: String) : NetworkException()
    data class RequestPhotoCheckBannerWithToastMessage(val text: String) : NetworkException()
    data class DeeplinkRedirect(val url: String) : NetworkException()
    data class ChatError(val meta: Meta) : NetworkException()
    /**
     * Declared as a data object, unlike the plain objects above, so its toString prints just its
     * name.
     */
    data object PaymentRequired : NetworkException()
}
