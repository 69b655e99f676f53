/*
 * Retained dialog fragment base that calls initialize after creation and releaseResources after
 * destruction.
 */
package com.obsazo.taxi.rides.core.common.base

import android.os.Bundle
import androidx.fragment.app.DialogFragment

abstract class LegacyBaseDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
        initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseResources()
    }

    override fun onDestroyView() {
        if (retainInstance) {
            // Clearing the dismiss message keeps the retained fragment from being dismissed when
            // its view is torn down on recreation.
            dialog?.setDismissMessage(null)
        }

        super.onDestroyView()
    }

    protected open fun initialize() {
        /* Nothing */
    }

    protected open fun releaseResources() {
        /* Nothing */
    }
}
