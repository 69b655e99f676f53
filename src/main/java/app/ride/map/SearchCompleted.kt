package app.ride.map

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * The typed search was handled; the screen closes.
 */
object SearchCompleted : ViewCommand
