package app.ride.map

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * A view command that carries only a text string.
 */
class TextItem(val text: String) : ViewCommand
