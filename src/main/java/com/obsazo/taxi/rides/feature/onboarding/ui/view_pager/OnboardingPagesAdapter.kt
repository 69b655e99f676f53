/*
 * Supplies ViewPager2 with one OnboardingPageFragment per entry of onboardingPages, in list order.
 * FragmentStateAdapter creates the fragments on demand and keeps their state through the given
 * FragmentManager and Lifecycle.
 */
package com.obsazo.taxi.rides.feature.onboarding.ui.view_pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import onboarding4.OnboardingPageParams

internal class OnboardingPagesAdapter(
    private val onboardingPages: List<OnboardingPageParams>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * ViewPager2 asks only for positions from 0 below getItemCount().
     */
    override fun createFragment(position: Int): Fragment = OnboardingPageFragment.newInstance(
        params = onboardingPages[position],
    )

    override fun getItemCount(): Int = onboardingPages.size
}
