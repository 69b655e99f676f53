/*
 * Sealed root of the offer-screen commands; its subclasses must share this package and module.
 */
package offer

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed class OfferCommand : ViewCommand
