/*
 * Builds the entry fragment of the email experiment flow by wrapping the given case in
 * WeldaLioParams and passing it to WeldaLioLaunchFlowFragment.newInstance.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio

import androidx.fragment.app.Fragment
import experiment.EmailExperimentCase as WeldaLioCase
import app.events.WeldaLioParams

object WeldaLioFragmentFactory {

    fun createFragment(emailWeldaLioCase: WeldaLioCase): Fragment {
        return WeldaLioLaunchFlowFragment.newInstance(
            WeldaLioParams(emailWeldaLioCase)
        )
    }

}
