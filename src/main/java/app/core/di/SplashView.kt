package app.core.di

import app.base.BaseView
import com.obsazo.taxi.rides.core.data.data.city.CityData
import app.registration.RegistrationMode

/**
 * View interface for the Splash screen.
 * Defines methods for showing no-connection state, updating loader, navigating to authorization, and opening main screens.
 */
interface AndroidSplashView : BaseView {

    /**
     * Navigates to authorization flow.
     * @param text Optional text
     */
    fun navigateToAuthorizationActivity(text: String? = null)

    /**
     * Opens the main screen for client.
     * @param expectCity City data for configuration
     */
    fun openClientMain(expectCity: CityData)

    /**
     * Shows the no connection screen.
     */
    fun showNoConnection()

    /**
     * Opens the registration screen.
     * @param regMode Registration mode
     */
    fun openRegistration(regMode: RegistrationMode?)

    /**
     * Hides the splash screen loader.
     */
    fun hideLoader()


    /**
     * Opens the main screen for driver.
     * @param expectCity City data for configuration
     */
    fun openDriverMain(expectCity: CityData)

}
