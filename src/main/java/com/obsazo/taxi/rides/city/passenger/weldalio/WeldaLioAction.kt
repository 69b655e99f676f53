/*
 * Result of the email experiment flow, either Success or Close, each carrying the experiment case
 * it ran for.
 */
package com.obsazo.taxi.rides.city.passenger.weldalio

import experiment.EmailExperimentCase as WeldaLioCase

sealed class WeldaLioAction(private val weldaLioCase: WeldaLioCase) {

    data class Success(
        val weldaLioCase: WeldaLioCase,
    ) : WeldaLioAction(weldaLioCase)

    data class Close(
        val weldaLioCase: WeldaLioCase,
    ) : WeldaLioAction(weldaLioCase)

}
