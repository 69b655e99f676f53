/*
 * Implements ScreenRouter on top of a Cicerone Router by mapping each generic navigation request
 * to a concrete client screen.
 */
package app.navigation5

import app.registration.ActivityMode
import app.registration.RegistrationMode
import android.os.Bundle
import app.navigation.screens.ScreenRouter
import com.github.terrakok.cicerone.Router
import screens.CityPassengerRideFragmentScreen
import screens.ClientEmailVerificationScreen
import screens.ClientMainScreen
import screens.ClientRegistrationScreen

class RouterNavigator(private val router: Router) : ScreenRouter {
    /**
     * Going back does not pop the stack; it replaces the whole stack with the registration screen
     * in client-verify mode for the city activity.
     */
    override fun navigateBack() {
        router.newRootScreen(
            ClientRegistrationScreen(RegistrationMode.CLIENT_VERIFY, ActivityMode.CLIENT_CITY)
        )
    }

    override fun restoreState(fromSavedBundle: Bundle?) {
        router.navigateTo(CityPassengerRideFragmentScreen(fromSavedBundle))
    }

    override fun resetFlow() {
        // newRootScreen clears the back stack, so the main screen is the only screen.
        router.newRootScreen(ClientMainScreen)
    }

    /**
     * The map is passed on with an unchecked cast to String keys and values, so callers must
     * supply strings.
     */
    override fun navigateWithParams(additionalParams: HashMap<*, *>) {
        router.navigateTo(
            @Suppress("UNCHECKED_CAST") ClientEmailVerificationScreen(additionalParams as HashMap<String, String>)
        )
    }
}
