package app.passenger

import android.net.Uri
import app.navigation.screens.AdditionalParamsScreen
import app.navigation.screens.DeeplinkHandler
import app.navigation.screens.RouterProvider
import com.github.terrakok.cicerone.Router

/**
 * The city passenger flow's router: the order-flow screens navigate with getRouter(), and a
 * deeplink given to the flow goes the same way, as a screen carrying the link.
 */
class RouterImpl : DeeplinkHandler, RouterProvider {
    private val router = Router()

    override fun getRouter(): Router = router

    override suspend fun handleDeeplink(deeplink: Uri?) {
        deeplink ?: return
        router.navigateTo(AdditionalParamsScreen(hashMapOf("deeplink" to deeplink.toString())))
    }
}
