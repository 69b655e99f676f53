/*
 * Declares one accessor through which callers obtain the AddressInteractor.
 */
package app.addressselection

import com.obsazo.taxi.rides.feature.address_selection.domain.AddressInteractor

interface AddressSelectionProvider {
  fun repository(): AddressInteractor
}
