/*
 * Singleton Cicerone screen that hands fragment creation to the shared
 * SearchDriverFragmentProvider.INSTANCE instead of constructing the fragment itself.
 */
package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.resources3.SearchDriverFragmentProvider
import com.github.terrakok.cicerone.androidx.FragmentScreen

object ClientMainScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        return SearchDriverFragmentProvider.INSTANCE.createFragment()
    }
}
