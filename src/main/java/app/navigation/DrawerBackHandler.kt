/*
 * Back handling that closes the navigation drawer before running any back action. A plain back
 * press passes finishFlow on the main router as that action.
 */
package app.navigation

import app.common.finishFlow
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.github.terrakok.cicerone.Router

class DrawerBackHandler(
    private val navigationDrawerController: DrawerController,
    private val mainRouter: Router,
) : BackHandler {

    override fun onBackPressed() = handleBackAction { mainRouter.finishFlow() }

    /**
     * Order is fixed: closeDrawer runs before the supplied action for every caller.
     */
    override fun handleBackAction(onBackAction: () -> Unit) {
        navigationDrawerController.closeDrawer()
        onBackAction()
    }

    override val titleResId: Int
        get() = app.resources.AlertIcon.menuIcon
}
