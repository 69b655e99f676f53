/*
 * ViewPager2 adapter built from pairs of an Int page id and a fragment factory.
 */
package ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class RidePagerAdapter(
    fragment: Fragment,
    private val items: List<Pair<Int, () -> Fragment>>
) : FragmentStateAdapter(fragment) {

    /**
     * Agrees with getItemId so FragmentStateAdapter can tell which saved fragments still belong to
     * a page.
     */
    override fun containsItem(itemId: Long): Boolean {
        return items.isNotEmpty() && items.any { itemId == it.first.toLong() }
    }

    override fun createFragment(position: Int): Fragment {
        // Each call invokes the factory, so every creation yields a new fragment.
        return items[position].second.invoke()
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].first.toLong()

    companion object
}
