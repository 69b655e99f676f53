/*
 * Activity destination that restarts the app at the splash activity.
 */
package screens

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.obsazo.taxi.rides.ui.splash.SplashActivity

object SplashActivityScreen : ActivityScreen {
    override fun createIntent(context: Context): Intent {
        return SplashActivity.createIntent(context = context)
            .apply {
                // Assigning flags replaces any set by the factory. NEW_TASK with CLEAR_TASK clears
                // the existing task, so splash becomes its only root.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
    }
}
