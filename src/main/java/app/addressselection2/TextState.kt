/*
 * Screen command carrying a formatted address text for display.
 */
package app.addressselection2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

class TextState(val text: String) : ViewCommand
