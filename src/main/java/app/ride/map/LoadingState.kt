package app.ride.map

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

/**
 * Autocomplete started (true) or finished (false) loading suggestions for a non-blank query.
 */
class LoadingState(val isLoading: Boolean) : ViewCommand
