/*
 * Defines the Cicerone fragment screens that the container view model passes to VoipCallsRouter.
 * The call, onboarding and permission screens have no arguments. The two review screens are data
 * classes holding the call id, so two review screens are equal when their ids match. Every screen
 * builds its fragment through the fragment's own newInstance method and ignores the
 * FragmentFactory argument.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.obsazo.taxi.rides.messenger.voip_calls.ui.call.CallFragment
import com.obsazo.taxi.rides.messenger.voip_calls.ui.need_permission.NeedAudioPermissionFragment
import com.obsazo.taxi.rides.messenger.voip_calls.ui.onboarding.OnboardingFragment
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.stars.CallReviewStarsFragment
import com.obsazo.taxi.rides.messenger.voip_calls.ui.review.thumbs.CallReviewThumbsFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen as Screen

internal object VoipCallsScreens {

    class CallScreen : Screen {
        override fun createFragment(factory: FragmentFactory) = CallFragment.newInstance()
    }

    class OnboardingScreen : Screen {
        override fun createFragment(factory: FragmentFactory) = OnboardingFragment.newInstance()
    }

    class NeedAudioPermissionScreen: Screen {
       override fun createFragment(factory: FragmentFactory): Fragment =
            NeedAudioPermissionFragment.newInstance()
    }

    /**
     * The callId given by ShowCallReviewScreenCommand is handed to the thumbs review fragment.
     */
    data class CallReviewThumbsScreen(private val callId: Long) : Screen {
        override fun createFragment(factory: FragmentFactory) = CallReviewThumbsFragment.newInstance(callId)
    }

    /**
     * The callId is handed to the stars review fragment in the same way as for the thumbs review
     * screen.
     */
    data class CallReviewStarsScreen(private val callId: Long) : Screen {
        override fun createFragment(factory: FragmentFactory) = CallReviewStarsFragment.newInstance(callId)
    }
}
