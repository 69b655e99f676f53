package app.di.order

import autobid.AutobidInfoParams

/** Shows what the automatic acceptance of bids does, with these terms. */
data class ShowAutobidInfoCommand(val params: AutobidInfoParams) : UiCommand()
