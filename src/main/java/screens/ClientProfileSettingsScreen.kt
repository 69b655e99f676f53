/*
 * Singleton Cicerone activity screen: the navigator supplies a Context, and
 * ClientProfileSettingsActivity.createIntent builds the launching Intent from that Context alone.
 */
package screens

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.obsazo.taxi.rides.ui.client.profileSettings.ClientProfileSettingsActivity

object ClientProfileSettingsScreen : ActivityScreen {
    override fun createIntent(context: Context): Intent {
        return ClientProfileSettingsActivity.createIntent(context)
    }
}
