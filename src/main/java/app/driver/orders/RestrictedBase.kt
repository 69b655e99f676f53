/*
 * Declares ChainThrottler, a sealed ViewCommand with no members of its own.
 */
package app.driver.orders

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed class ChainThrottler : ViewCommand
