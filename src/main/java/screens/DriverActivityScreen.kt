/*
 * Cicerone activity destination that takes its intent wholly from DriverActivity's own factory,
 * adding no flags or extras.
 */
package screens

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity

object DriverActivityScreen : ActivityScreen {
    override fun createIntent(context: Context): Intent {
        return DriverActivity.createIntent(context = context)
    }
}
