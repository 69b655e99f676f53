package com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog

import androidx.fragment.app.Fragment
import javax.inject.Provider

/**
 * The driver's city tender card that LorvoVioTenderLayoutScreen opens inside
 * DriverNewFreeOrderDialog. TenderDialogComponent.injectView fills viewModelProvider through
 * LorvoVioTenderLayoutMembersInjector, with the provider of the tender view model.
 */
class LorvoVioTenderLayout : Fragment() {

    lateinit var viewModelProvider: Provider<*>
}
