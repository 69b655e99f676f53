/*
 * Fragment destination that carries web page settings into MainWebViewUrlFragment.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.obsazo.taxi.rides.fragments.MainWebViewUrlFragment
import com.obsazo.taxi.rides.webview.ToolbarType

/**
 * Title defaults to an empty string rather than null. Url has no default yet accepts null. The
 * toolbar defaults to MENU. All five values reach newInstance in declaration order.
 */
data class MainWebViewUrlScreen(
    val title: String? = "",
    val url: String?,
    val toolBarType: ToolbarType = ToolbarType.MENU,
    val trackEnabled: Boolean? = null,
    val sectorName: String? = null,
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return MainWebViewUrlFragment.newInstance(title, url, toolBarType, trackEnabled, sectorName)
    }
}
