/*
 * The sealed root of this package's commands, typed as shared UI commands.
 */
package app.navigation7

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand as UiCommand

sealed class ViewCommand : UiCommand
