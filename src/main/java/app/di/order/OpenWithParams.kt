/*
 * UI command that wraps SetPriceDialogParams so the handler can open with those parameters.
 */
package app.di.order

import app.pricing2.SetPriceDialogParams

class OpenWithParams(
    val params: SetPriceDialogParams
) : UiCommand()
