/*
 * A screen contract type that adds nothing to ViewCommand.
 */
package ui.contract

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

interface ScreenContract : ViewCommand
