package app.util2

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Joins a TabLayout to a ViewPager2 whose pages carry fixed titles, one a page in order. */
object TabLayoutMediators {

    fun create(pager: ViewPager2, tabLayout: TabLayout, vararg titles: String): TabLayoutMediator =
        TabLayoutMediator(tabLayout, pager) { tab, position -> tab.text = titles[position] }
}
