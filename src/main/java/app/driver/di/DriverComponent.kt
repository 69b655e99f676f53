package app.driver.di

import app.command.LorvoVioComponent
import app.command.LorvoVioPagePresenter
import com.obsazo.taxi.rides.ui.driver.common.DriverConfirmCancelOfferDialog
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.driver.main.city.permissionDialog.LorvoVioOverlayPermissionFragment
import di.ComponentAnnotation

/**
 * The driver side's child of the root component: DriverActivity builds it (once per activity,
 * again after releaseResources) and the screens it hosts inject themselves through it.
 */
@ComponentAnnotation
interface DriverComponent {

    fun injectDriverActivity(activity: DriverActivity)

    fun injectCancelOfferDialog(dialog: DriverConfirmCancelOfferDialog)

    fun injectCityOverlayFragment(fragment: LorvoVioOverlayPermissionFragment)

    /**
     * The city page's child component; the page passes itself in, wrapped in the presenter module.
     */
    fun plus(module: LorvoVioPagePresenter): LorvoVioComponent

    /**
     * The intercity page's child component; the page passes itself in, wrapped in its module.
     */
    fun plus(module: app.intercity.IntercityModule): app.intercity.IntercityComponent
}
