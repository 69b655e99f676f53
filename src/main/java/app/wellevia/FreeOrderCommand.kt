package app.wellevia

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Commands that the driver's new free order dialog receives: show, hide, and whether it may be
 * cancelled.
 */
interface FreeOrderCommand : ViewCommand
