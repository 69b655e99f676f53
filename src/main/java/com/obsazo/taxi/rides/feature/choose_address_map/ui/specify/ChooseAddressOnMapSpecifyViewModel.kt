/*
 * Passes a hand-typed address to the interactor and then emits the interactor's current address as
 * a step on the shared relay.
 */
package com.obsazo.taxi.rides.feature.choose_address_map.ui.specify

import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import app.addressmap.AddressInteractor
import onboarding.events.OnboardingEventRelay

class ChooseAddressOnMapSpecifyViewModel(
    private val interactor: AddressInteractor,
    private val controller: OnboardingEventRelay,
) : BaseViewModel2<ViewState>() {

    /**
     * Null or blank input does nothing, and submit runs before getAddress so the emitted value is
     * read after the submission.
     */
    fun submitAddress(address: String?) {
        if (!address.isNullOrBlank()) {
            interactor.submit(address.toString())
            controller.emitStep(interactor.getAddress())
        }
    }

    interface Factory {
        fun get(): ChooseAddressOnMapSpecifyViewModel
    }
}
