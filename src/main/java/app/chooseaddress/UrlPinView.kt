/*
 * Contract for opening a URL and showing the pin's drag state.
 */
package app.chooseaddress

import app.pin.DragDirection

interface UrlPinView {
    fun openUrl(url: String)
    fun showPinState(pinState: DragDirection)
}
