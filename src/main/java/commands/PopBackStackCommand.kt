package commands

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Return to the previous screen of the flow.
 */
object PopBackStackCommand : ViewCommand
