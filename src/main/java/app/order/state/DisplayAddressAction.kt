package app.order.state

import app.address4.AddressDialogParams

/** Opens the address input with these parameters (pickup, destination or stopover). */
data class DisplayAddressAction(val params: AddressDialogParams) : OrderAction()
