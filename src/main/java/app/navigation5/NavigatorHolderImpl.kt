package app.navigation5

import android.net.Uri
import app.navigation.screens.DeeplinkParser
import app.navigation.screens.SingletonScreenA
import com.github.terrakok.cicerone.Screen

/**
 * The city passenger flow's DeeplinkParser: the screen its container opens first. The flow has one
 * entry, the reset-flow screen that leads to the main form, whatever link the container was opened
 * with; the link's own target is handled by the DeeplinkHandler. Without a link the flow's interactor
 * alone picks the first screen (the form, or the ride under way), so nothing is opened over it.
 */
class NavigatorHolderImpl : DeeplinkParser {
    override fun parseDeeplink(deeplink: Uri?): Screen? = deeplink?.let { SingletonScreenA.INSTANCE }
}
