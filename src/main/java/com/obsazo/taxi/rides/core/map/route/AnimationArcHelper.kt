/*
 * Builds a dash path effect from the preset intervals, with a phase of phaseScale times the update
 * value passed to setUpdate.
 */
package com.obsazo.taxi.rides.core.map.route

import android.graphics.DashPathEffect
import animation.AnimationUpdater

class AnimationArcHelper : AnimationUpdater {

    companion object {}

    /**
     * Must be assigned before setUpdate runs, or reading this lateinit property throws.
     */
    lateinit var intervals: FloatArray
    var phaseScale: Float = 0.0f

    fun setUpdate(update: Float) {
        val value: DashPathEffect = DashPathEffect(
            intervals,
            phaseScale * update
        )
    }

}
