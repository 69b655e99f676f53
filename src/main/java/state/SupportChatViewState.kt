/*
 * Support chat state that starts as loading with no phone number; a null or empty number counts as
 * missing.
 */
package state

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

/**
 * Представляет состояние чата поддержки.
 */
data class SupportChatViewState(
    val isLoading: Boolean = true,
    val supportPhoneNumber: String? = null,
) : ViewState {

    val isPhoneNumberMissing: Boolean
        get() = supportPhoneNumber.isNullOrEmpty()
}
