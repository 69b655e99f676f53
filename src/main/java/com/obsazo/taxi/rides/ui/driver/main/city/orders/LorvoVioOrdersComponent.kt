/*
 * Scoped injector for the orders screen: its three methods fill dependencies into the fragment, a
 * tender request handler and the presenter, and it also is a LorvoVioOrdersDependencies.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders

import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersPresenter
import requests.TenderDriverRequestHandler

@LorvoVioOrdersScope
interface LorvoVioOrdersComponent : LorvoVioOrdersDependencies {

    fun injectFragment(lorvoVioOrdersFragment: LorvoVioOrdersFragment)

    fun injectTenderRequestHandler(tenderDriverRequestHandler: TenderDriverRequestHandler)

    fun injectPresenter(lorvoVioOrdersPresenter: LorvoVioOrdersPresenter)

}
