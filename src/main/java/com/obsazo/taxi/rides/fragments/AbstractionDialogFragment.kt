/*
 * Keeps a typed reference to the host activity for subclasses. It is set in onAttach and again in
 * onCreate, and cleared in onDetach. It stays null whenever the activity is not an
 * AbstractionAppCompatActivity, and only this class can assign it.
 */
package com.obsazo.taxi.rides.fragments

import android.content.Context
import android.os.Bundle
import com.obsazo.taxi.rides.core.common.base.LegacyBaseDialog
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity

abstract class AbstractionDialogFragment : LegacyBaseDialog() {
    protected var hostActivity: AbstractionAppCompatActivity? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity as? AbstractionAppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostActivity = activity as? AbstractionAppCompatActivity
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }
}
