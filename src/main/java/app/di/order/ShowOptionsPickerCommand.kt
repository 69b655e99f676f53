package app.di.order

import app.options2.OptionsPickerScreenParams

/** Opens the ride's options picker (wishes and comment) with these parameters. */
class ShowOptionsPickerCommand(val params: OptionsPickerScreenParams) : UiCommand()
