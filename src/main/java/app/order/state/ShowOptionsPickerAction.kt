package app.order.state

import app.options2.OptionsPickerScreenParams

/** Opens the ride's options picker with these parameters. */
data class ShowOptionsPickerAction(val params: OptionsPickerScreenParams) : OrderAction()
