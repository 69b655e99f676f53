/*
 * Holds the immutable state for the phone-entry auth screen: selected country, optional server
 * host, loader and overlay visibility, edit permission, and the number typed without its country
 * code.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_phone

import com.obsazo.taxi.rides.core.common.mvvm.ViewState

data class AuthorizationEnterPhoneViewState(
        val countryViewState: CountryViewState,
        val serverHostViewState: ServerHostViewState,
        val isSendButtonLoaderVisible: Boolean,
        val phoneWithoutCode: String,
        val isOverlayVisible: Boolean,
        val isPhoneEditEnabled: Boolean
) : ViewState {
        data class CountryViewState(
                val iconResId: Int,
                val phoneCode: String,
                val iso2: String,
                val countryIconDescription: String,
                val phoneMask: String)

        /**
         * Pairs the host text with a visibility flag, so the screen can hide the host text
         * regardless of its content.
         */
        data class ServerHostViewState(
                val isServerHostVisible: Boolean,
                val serverHostText: String)
}
