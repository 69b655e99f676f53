/*
 * Wraps an UpdateScreenAction as a view command that carries the screen's result.
 */
package app.updatescreen

import app.update.UpdateScreenAction
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

data class SendResultCommand(val result: UpdateScreenAction) : ViewCommand
