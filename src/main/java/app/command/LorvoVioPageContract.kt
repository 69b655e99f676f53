/*
 * Marker type for the view commands of the LorvoVio page; it adds no members of its own.
 */
package app.command

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

interface LorvoVioPageContract : ViewCommand
