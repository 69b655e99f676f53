/*
 * Marker subtype of ViewCommand for commands that carry a result.
 */
package app.image.preview

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

interface ResultCommand: ViewCommand
