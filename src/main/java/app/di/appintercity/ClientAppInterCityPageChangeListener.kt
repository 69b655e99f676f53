/*
 * Reacts to ViewPager2 page changes by hiding the soft keyboard and telling the child fragments at
 * positions 0, 1 and 2, when they implement LogStateListener, which tab became selected.
 */
package app.di.appintercity

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.common.findChildFragment
import app.monitoring.callbacks.LogStateListener
import app.util2.KeyboardHelper

class ClientAppInterCityPageChangeListener
(private val fragment: Fragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // If the fragment is detached, activity is null and the keyboard is left as it is.
        fragment.activity?.let { KeyboardHelper.hideKeyboard(it, null) }

        // A child that is missing or does not implement LogStateListener becomes null and is
        // skipped by the safe calls below.
        val first = fragment.findChildFragment(0) as? LogStateListener
        val second = fragment.findChildFragment(1) as? LogStateListener
        val third = fragment.findChildFragment(2) as? LogStateListener

        // The two other tabs are told they are unselected before the chosen one is told it is
        // selected. A position outside 0 to 2 notifies no tab, although the keyboard is still
        // hidden.
        when (position) {
            0 -> {
                third?.onTabUnselected()
                second?.onTabUnselected()
                first?.onTabSelected()
            }
            1 -> {
                first?.onTabUnselected()
                third?.onTabUnselected()
                second?.onTabSelected()
            }
            2 -> {
                first?.onTabUnselected()
                second?.onTabUnselected()
                third?.onTabSelected()
            }
        }
    }
}
