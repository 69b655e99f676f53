/*
 * Cicerone activity screen that opens RegistrationActivity for email verification. It always
 * passes the EMAIL_VERIFY and CLIENT_CITY_EMAIL_VERIFICATION modes, so only the optional map of
 * extra parameters differs between instances.
 */
package screens

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.obsazo.taxi.rides.ui.registration.RegistrationActivity
import app.registration.ActivityMode
import app.registration.RegistrationMode

data class ClientEmailVerificationScreen(
    private val additionalParams: HashMap<String, String>?
) : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        return RegistrationActivity.createIntent(
            context,
            RegistrationMode.EMAIL_VERIFY,
            ActivityMode.CLIENT_CITY_EMAIL_VERIFICATION,
            additionalParams
        )
    }
}
