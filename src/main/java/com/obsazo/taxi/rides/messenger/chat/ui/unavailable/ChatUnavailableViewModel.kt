/*
 * Holds the unavailable-chat screen's state, which is fixed at construction, and turns back and
 * call taps into a router exit and a phone call. Instances come from Factory, which takes only the
 * screen inputs, so whatever implements it must supply the router and the caller.
 */
package com.obsazo.taxi.rides.messenger.chat.ui.unavailable

import app.ride.api.PhoneCaller
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.messenger.chat.ui.ChatRouter

internal class ChatUnavailableViewModel(
    errorTitle: String?,
    errorSubTitle: String?,
    isCallButtonEnabled: Boolean,
    private val phoneNumber: String,
    private val router: ChatRouter,
    private val nativeCallManager: PhoneCaller
) : BaseViewModel2<ChatUnavailableViewState>(
    ChatUnavailableViewState(
        title = errorTitle,
        subTitle = errorSubTitle,
        isCallButtonVisible = isCallButtonEnabled && !phoneNumber.isBlank()
    )
) {

    fun onBackPressed() {
        router.exit()
    }

    fun onCallClick() {
        // The button that triggers this is hidden when the number is blank.
        nativeCallManager.callByPhoneNumber(phoneNumber)
    }

    interface Factory {
        fun get(
            errorTitle: String?,
            errorSubTitle: String?,
            isCallButtonEnabled: Boolean,
            phoneNumber: String
        ) : ChatUnavailableViewModel
    }

    private companion object {
        const val KEY_ERROR_TITLE = "errorTitle"
        const val KEY_ERROR_SUBTITLE = "errorSubTitle"
        const val KEY_IS_CALL_BUTTON_ENABLED = "isCallButtonEnabled"
        const val KEY_PHONE_NUMBER = "phoneNumber"
    }
}
