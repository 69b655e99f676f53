/*
 * Screen-scoped component, under the DrawerScope alias of ScreenScope, that targets only
 * NavigationDrawerFragment.
 */
package app.di.components

import app.di.screen.ScreenScope as DrawerScope
import com.obsazo.taxi.rides.ui.drawer.NavigationDrawerFragment

@DrawerScope
interface NavigationDrawerComponent {
    fun injectNavigationDrawer(fragment: NavigationDrawerFragment)
}
