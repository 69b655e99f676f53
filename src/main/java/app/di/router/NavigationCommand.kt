/*
 * The two navigation commands a view can receive: show sectors, show menu.
 */
package app.di.router

import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand

interface NavigationCommand : ViewCommand {
    object ShowSectorsCommand : NavigationCommand
    object ShowMenuCommand : NavigationCommand
}
