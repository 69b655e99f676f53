/*
 * Turns an AuthorizationState into the view state that the phone-entry fragment observes. It
 * builds the country display, including the mask the fragment counts '#' in, and the server host
 * text, and it derives the overlay, spinner and edit-enabled flags from the loader state.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_phone

import app.common.emptyString
import app.ride.api.ResourceProvider
import app.result.StringRes
import authorization.AuthorizationState
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_phone.AuthorizationEnterPhoneViewState as EnterPhoneViewState

object AuthorizationEnterPhoneMapper {
    private fun buildCountryState(data: AuthorizationState, resourceManagerApi: ResourceProvider): EnterPhoneViewState.CountryViewState {
        val countryViewState = data.country
        // The code is joined to the mask with a space, so "+1" and "###-###-####" give "+1
        // ###-###-####". A blank mask gives an empty string, which has no '#' and so makes the
        // fragment use a PhoneNumberTextWatcher.
        val phoneMask = if (countryViewState.phoneCodeMask.isNotBlank()) {countryViewState.phoneCode + " " + countryViewState.phoneCodeMask} else String.emptyString()
        // "{code}" is replaced with the phone code and country name joined by a space.
        val countryIconDescription = resourceManagerApi.getString(StringRes.countryCodeDescription).replace("{code}", countryViewState.phoneCode + " " + countryViewState.name)
        return EnterPhoneViewState.CountryViewState(countryViewState.iconRes, countryViewState.phoneCode, countryViewState.iso2, countryIconDescription, phoneMask)}
    private fun buildServerHostState(data: AuthorizationState, resourceManagerApi: ResourceProvider): EnterPhoneViewState.ServerHostViewState {
        // Fixed at false, so the change-server view stays hidden whatever serverHost holds.
        val isServerHostVisible = false
        val serverHostText = "${resourceManagerApi.getString(StringRes.serverHostTitle)}\n${data.serverHost}"
        return EnterPhoneViewState.ServerHostViewState(isServerHostVisible, serverHostText)}
    fun mapToViewState(data: AuthorizationState, resourceManagerApi: ResourceProvider): EnterPhoneViewState {
        val countryViewState = buildCountryState(data, resourceManagerApi)
        val serverHostViewState = buildServerHostState(data, resourceManagerApi)
        // Editing is allowed only when the loader is NOTHING, and the overlay is shown only for
        // MAIN.
        val isOverlayVisible = data.loader == AuthorizationState.LoaderState.MAIN
        val phoneWithoutCode = data.phoneWithoutCode
        val isSendButtonLoaderVisible = data.loader.isLoading
        val isPhoneEditEnabled = data.loader == AuthorizationState.LoaderState.NOTHING
        return EnterPhoneViewState(countryViewState, serverHostViewState, isSendButtonLoaderVisible = isSendButtonLoaderVisible, phoneWithoutCode = phoneWithoutCode, isOverlayVisible = isOverlayVisible, isPhoneEditEnabled = isPhoneEditEnabled)}
}
