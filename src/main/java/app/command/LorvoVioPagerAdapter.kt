/*
 * Supplies the driver city page tabs to a ViewPager2. Orders, my orders and priority are always
 * present, and a fourth web view tab appears only while an argument bundle is set.
 */
package app.command

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.obsazo.taxi.rides.fragments.WebViewUrlFragment
import com.obsazo.taxi.rides.ui.driver.main.city.myorders.LorvoVioMyOrdersFragment
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersFragment
import com.obsazo.taxi.rides.ui.driver.main.city.priority.LorvoVioPriorityFragment

class LorvoVioPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var arguments: Bundle? = null

    override fun getItemCount(): Int {
        return if (hasArguments()) 4 else 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> LorvoVioOrdersFragment()
            1 -> createMyOrdersFragment()
            2 -> LorvoVioPriorityFragment()
            // The qualified this hands the adapter's bundle to the fragment. A bare arguments
            // inside apply would refer to the fragment's own property.
            3 -> WebViewUrlFragment().apply { arguments = this@LorvoVioPagerAdapter.arguments }
            else -> LorvoVioOrdersFragment()
        }
    }

    private fun createMyOrdersFragment(): Fragment =
        LorvoVioMyOrdersFragment()

    private fun hasArguments(): Boolean = arguments != null

    /**
     * Setting a bundle changes getItemCount, and passing null removes the web view tab.
     */
    fun setArguments(bundle: Bundle?) {
        arguments = bundle
    }

    companion object
}
