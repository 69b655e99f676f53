/*
 * Marker type that lets tender events be sent as view commands.
 */
package lorvovio.tender

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

interface TenderEvent : ViewCommand
