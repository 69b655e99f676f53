/*
 * Sealed base implementing ViewCommand; its subclasses must share this module and package.
 */
package mvvm.base

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed class BaseMvvmViewModel : ViewCommand
