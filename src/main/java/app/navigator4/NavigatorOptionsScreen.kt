/*
 * Cicerone screen that opens the navigator chooser options fragment, passing the title resource
 * and both flags through to newInstance.
 */
package app.navigator4

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings.NavigatorChooserOptionsFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The constructor is internal, so only this module can build the screen; data class equality
 * compares all three arguments.
 */
data class NavigatorOptionsScreen internal constructor(
    @StringRes private val titleResId: Int,
    private val showIntegratedHint: Boolean,
    private val isCitySector: Boolean
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return NavigatorChooserOptionsFragment.newInstance(titleResId, showIntegratedHint, isCitySector)
    }
}
