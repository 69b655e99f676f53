/*
 * Sealed ViewCommand type for map commands, so a when expression over it can be exhaustive.
 */
package manuallocation

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

sealed interface MapCommand : ViewCommand
