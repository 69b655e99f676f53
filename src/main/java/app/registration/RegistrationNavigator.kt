/*
 * Declares the navigation entry points for registration: the start screen, registration in a given
 * mode with its result sent back through the caller's launcher, and choosing or verifying a city
 * against an expected one.
 */
package app.registration

import app.registration.RegistrationMode
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import android.app.Activity
import android.content.Intent
import com.obsazo.taxi.rides.core.data.data.city.CityData

interface RegistrationNavigator {

    fun openStart(activity: Activity)

    fun openRegistration(
        activity: Activity,
        regMode: RegistrationMode,
        resultLauncher: ResultLauncher<Intent>
    )

    fun openCityChoice(activity: Activity, expectCity: CityData)
    fun openCityVerify(activity: Activity, expectCity: CityData)
}
