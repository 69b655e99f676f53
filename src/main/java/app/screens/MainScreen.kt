/*
 * Navigation screen that builds the main order form map fragment, passing on a deeplink Uri that
 * may be null.
 */
package app.screens

import android.net.Uri
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.city.passenger.order_form.ui.main.MainFormMapFragment

data class MainScreen(val deeplink: Uri?) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) =
        MainFormMapFragment.newInstance(deeplink)
}
