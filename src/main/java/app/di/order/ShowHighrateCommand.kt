/*
 * UI command carrying the high-rate options for the view to show.
 */
package app.di.order

import app.order.HighrateOptions

class ShowHighrateCommand(highrateOptions: HighrateOptions) : UiCommand() {
    val highrateOptions: HighrateOptions

    init {
        this.highrateOptions = highrateOptions
    }
}
