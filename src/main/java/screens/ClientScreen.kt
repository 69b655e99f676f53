/*
 * Singleton Cicerone activity screen whose Intent comes entirely from ClientActivity.createIntent,
 * using the Context the navigator supplies.
 */
package screens

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.obsazo.taxi.rides.ui.client.main.ClientActivity

object ClientScreen : ActivityScreen {

    override fun createIntent(context: Context): Intent {
        return ClientActivity.createIntent(context)
    }
}
