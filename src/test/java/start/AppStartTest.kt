package start

import com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The start (README): the launcher opens and the screen it leads to is shown (see AppRun).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServices::class])
class AppStartTest : AppRun() {

    // A new install is led to sign-in.
    @Test
    fun aNewInstallIsLedToTheAuthorizationScreen() {
        assertEquals(AuthorizationActivity::class.java, launch().javaClass)
    }

    // A signed-in passenger is led to the client shell.
    @Test
    fun aSignedInPassengerIsLedToTheClientShell() {
        signIn("7011234567", "client")
        assertEquals(ClientActivity::class.java, launch().javaClass)
    }

    // A signed-in driver is led to the driver shell.
    @Test
    fun aSignedInDriverIsLedToTheDriverShell() {
        signIn("7017654321", "driver")
        assertEquals(DriverActivity::class.java, launch().javaClass)
    }

    // The start's error path: a signed-in user opens the app while its server can't be reached; the splash says so.
    @Test
    fun aStartWithoutTheServerSaysItIsUnavailable() {
        signIn("7017654321", "driver")
        backend.BackendServer.stop()
        launch()
        until(what = "the splash's notice") {
            org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { "Server unavailable" in texts(it) } == true
        }
    }
}
