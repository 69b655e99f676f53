/*
 * Moves the user between the screens of the registration flow. Three of the methods build an
 * explicit intent for a fixed activity, copy the caller's extras onto it, start it as a new task
 * with clear-top, and then finish the caller. The registration screen is instead opened through a
 * launcher the caller supplies, so the result goes back to whoever registered that launcher.
 */
package app.navigation4

import app.registration.ActivityMode
import app.registration.RegistrationMode
import androidx.activity.result.ActivityResultLauncher
import android.app.Activity
import android.content.Intent
import app.registration.RegistrationNavigator
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.registration.RegistrationActivity

class ActivityNavigator : RegistrationNavigator {

    /**
     * Copies every extra from the caller's intent. Whatever the current screen was started with is
     * therefore passed on to the next one.
     */
    private fun copyExtras(from: Intent, to: Intent) {
        to.putExtras(from)
    }

    override fun openStart(activity: Activity) {
        val newIntent = Intent(activity, AuthorizationActivity::class.java)
        // Clear-top removes any activities above an existing instance of the target. Finishing the
        // caller next keeps it off the back stack.
        newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        copyExtras(activity.intent, newIntent)
        activity.startActivity(newIntent)
        activity.finish()
    }

    override fun openRegistration(
        activity: Activity,
        regMode: RegistrationMode,
        resultLauncher: ActivityResultLauncher<Intent>
    ) {
        // The intent is not started directly. The launcher delivers the result to the callback
        // registered with it.
        resultLauncher.launch(
            RegistrationActivity.createIntent(
                activity,
                regMode,
                ActivityMode.REGISTRATION,
                null
            )
        )
    }

    override fun openCityChoice(activity: Activity, data: CityData) {
        val intent = Intent(activity, DriverActivity::class.java)
        copyExtras(activity.intent, intent)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    override fun openCityVerify(activity: Activity, data: CityData) {
        val intent = Intent(activity, ClientActivity::class.java)
        copyExtras(activity.intent, intent)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

}
