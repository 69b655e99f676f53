package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import photocheck.PhotoCheckFragmentFactory

object DefaultFragmentScreen : FragmentScreen {
    /** The screen itself, for callers that reach it through an instance. */
    val instance: DefaultFragmentScreen get() = this

    override fun createFragment(factory: FragmentFactory): Fragment {
        // Creation is delegated to PhotoCheckFragmentFactory.instance; the passed FragmentFactory
        // is not consulted.
        return PhotoCheckFragmentFactory.instance.createFragment()
    }
}
