/*
 * UI command carrying client verification data for the view to display.
 */
package app.di.order

import app.driver.model.ClientVerifyData

class ShowDataCommand(data: ClientVerifyData) : UiCommand() {
    val data: ClientVerifyData

    init {
        this.data = data
    }
}
