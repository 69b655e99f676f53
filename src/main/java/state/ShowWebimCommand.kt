package state

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.data.SupportWebimConfig

/**
 * One-off command: open the Webim support chat with this configuration.
 */
data class ShowWebimCommand(val config: SupportWebimConfig) : ViewCommand
