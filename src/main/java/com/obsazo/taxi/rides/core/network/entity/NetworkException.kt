/*
 * Models server-driven outcomes as subtypes of one sealed IOException, so they can be thrown along
 * I/O error paths and matched exhaustively with when.
 */
package com.obsazo.taxi.rides.core.network.entity

import com.obsazo.taxi.rides.core.data.data.AppealBanData
import com.obsazo.taxi.rides.core.data.data.SimpleInfoDialogData
import java.io.IOException
import app.network.model.LogoutReason as LogOutReason

sealed class NetworkException : IOException() {

    /**
     * Within this class, Nothing names this object rather than kotlin.Nothing.
     */
    object Nothing : NetworkException()

    data class NeedUpdate(val text: String, val period: Int) : NetworkException()

    /**
     * LogoutReason is imported under the alias LogOutReason, and reason is required, unlike
     * appealBan on Ban.
     */
    data class LogOut(val reason: LogOutReason, val text: String) : NetworkException()
    data class Ban(val text: String, val appealBan: AppealBanData?) : NetworkException()

    data class NeedRedirectDialogShow(val text: String, val module: String) : NetworkException()

    data class DeeplinkRedirect(val url: String) : NetworkException()

    object NeedPhotoControl : NetworkException()

    /**
     * The photo-check variants differ only in payload: none, a dialog, or toast text.
     */
    object RequestPhotoCheckBanner : NetworkException()
    data class RequestPhotoCheckBannerWithMessage(val info: SimpleInfoDialogData) : NetworkException()
    data class RequestPhotoCheckBannerWithToastMessage(val text: String) : NetworkException()

    data class NeedShowToastMessage(val text: String) : NetworkException()

    data class NeedShowMessage(val info: SimpleInfoDialogData) : NetworkException()
}
