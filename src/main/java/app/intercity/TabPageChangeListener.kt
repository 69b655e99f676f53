/*
 * Handles ViewPager2 page changes inside the given fragment by hiding the keyboard and notifying
 * child tabs that implement LogStateListener. The children are looked up again at indexes 0, 1, 2
 * and 4 on every selection. Safe casts skip any child that is missing or does not implement the
 * interface.
 */
package app.intercity

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import app.common.findChildFragment
import app.common.hideKeyboard
import app.monitoring.callbacks.LogStateListener

class TabPageChangeListener(private val fragment: Fragment) : ViewPager2.OnPageChangeCallback() {

    // Tells each tab fragment whether its page is the current one.
    override fun onPageSelected(position: Int) {
        // The keyboard is hidden on every selection, including positions that have no branch
        // below.
        fragment.hideKeyboard()
        val myOrdersFragmentTab =
            fragment.findChildFragment(0) as? LogStateListener
        val ordersFragmentTab =
            fragment.findChildFragment(1) as? LogStateListener
        val freeDriversFragmentTab =
            fragment.findChildFragment(2) as? LogStateListener
        // Index 3 is never looked up, so any child there gets no selection calls.
        val addOfferFragmentTab =
            fragment.findChildFragment(4) as? LogStateListener

        // Only positions 0 to 2 send notifications; any other position only hides the keyboard.
        when (position) {

            0 -> {

                myOrdersFragmentTab?.onTabSelected()
                ordersFragmentTab?.onTabUnselected()
                freeDriversFragmentTab?.onTabUnselected()
                // At position 0 both the index-0 and the index-4 children are told they are
                // selected.
                addOfferFragmentTab?.onTabSelected()
            }
            1 -> {
                myOrdersFragmentTab?.onTabUnselected()
                ordersFragmentTab?.onTabSelected()
                freeDriversFragmentTab?.onTabUnselected()
                addOfferFragmentTab?.onTabUnselected()
            }

            2 -> {
                myOrdersFragmentTab?.onTabUnselected()
                ordersFragmentTab?.onTabUnselected()
                freeDriversFragmentTab?.onTabSelected()
                addOfferFragmentTab?.onTabUnselected()
            }
        }
    }
}
