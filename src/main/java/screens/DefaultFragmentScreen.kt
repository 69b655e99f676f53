package screens

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import photocheck.PhotoCheckFragmentFactory

object DefaultFragmentScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment {
        // Creation is delegated to PhotoCheckFragmentFactory.instance; the passed FragmentFactory
        // is not consulted.
        return PhotoCheckFragmentFactory.instance.createFragment()
    }
}
