/*
 * UI command carrying the address dialog parameters for the view.
 */
package app.di.order

import app.address4.AddressDialogParams

class ShowParamsCommand(params: AddressDialogParams) : UiCommand() {
    val params: AddressDialogParams

    init {
        this.params = params
    }
}
