/*
 * Fragment destination for the notifications permission prompt, built from a splash flag and a
 * source-screen string.
 */
package screens

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionFragment

data class NotificationsPermissionsScreen(
    val isOnSplash: Boolean,
    val sourceScreen: String
) : FragmentScreen {
    /**
     * The override narrows the return type to NotificationsPermissionFragment, which Kotlin allows
     * as a covariant return.
     */
    override fun createFragment(factory: FragmentFactory): NotificationsPermissionFragment =
        NotificationsPermissionFragment.newInstance(isOnSplash, sourceScreen)

}
