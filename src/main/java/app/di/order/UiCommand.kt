/*
 * Sealed base of the UI commands in this package; the sealed modifier limits subclasses to this
 * package and module.
 */
package app.di.order

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed class UiCommand : ViewCommand
