/*
 * Declares an empty sealed class that implements ViewCommand.
 */
package app.reviews2

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed class BaseMvvm : ViewCommand
