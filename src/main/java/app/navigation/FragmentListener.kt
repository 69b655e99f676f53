/*
 * Callback contract that receives a Fragment through onFragmentChanged.
 */
package app.navigation

import androidx.fragment.app.Fragment

interface FragmentListener {
    fun onFragmentChanged(fragment: Fragment)
}
