package feature.navigator

import app.camera.screens.CameraScreen
import app.navigation2.AppScreen
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.common.mvvm.ViewState
import com.github.terrakok.cicerone.Router

/**
 * The camera flow's view model: NavigatorProviderFactory builds it and FeatureNavigatorInjector
 * hands its provider to CameraFlowFragment.
 */
class NavigatorSettingsViewModel constructor(
    private val flowRouter: AppScreen,
    private val router: Router
) : BaseViewModel2<ViewState>() {

    fun navigateToNext() {
        flowRouter.navigateTo(CameraScreen)
    }

    /**
     * Back leaves through router, while forward navigation goes through flowRouter.
     */
    fun onBackPressed() {
        router.exit()
    }
}
