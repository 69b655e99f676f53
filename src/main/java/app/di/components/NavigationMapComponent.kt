/*
 * Screen-scoped component, reached from MainComponent.navigationMapComponent(), with one entry
 * point each for both driver navigation-map fragments and four order-related dialogs.
 */
package app.di.components

import app.di.screen.ScreenScope
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapV2Fragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelOrderDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioCancelReasonChooserDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.LorvoVioOrderProblemChooserDialog
import com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs.DriverConfirmDoneDialog

@ScreenScope
interface NavigationMapComponent {
    fun injectOrderProblemChooser(dialog: LorvoVioOrderProblemChooserDialog)
    /**
     * DriverNavigationMapFragment and DriverNavigationMapV2Fragment share this component type, but
     * each needs its own method because they are different classes.
     */
    fun injectNavigationMapFragment(view: DriverNavigationMapFragment)
    fun injectCancelReasonChooser(dialog: LorvoVioCancelReasonChooserDialog)
    fun injectConfirmDoneDialog(dialog: DriverConfirmDoneDialog)
    fun injectNavigationMapV2Fragment(fragment: DriverNavigationMapV2Fragment)
    fun injectCancelOrderDialog(dialog: LorvoVioCancelOrderDialog)
}
