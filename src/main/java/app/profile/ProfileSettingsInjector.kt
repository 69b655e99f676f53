/*
 * Declares the injection entry point for the client profile settings activity.
 */
package app.profile

import com.obsazo.taxi.rides.ui.client.profileSettings.ClientProfileSettingsActivity

@Injectable
interface ProfileSettingsInjector {
    fun inject(clientProfileSettingsActivity: ClientProfileSettingsActivity)
}
