/*
 * List-based counterpart of the plain base fragment. onInitialize runs during onCreate and
 * onCleanup during onDestroy, and the host activity is held only when it is an
 * AbstractionAppCompatActivity. Unlike the plain base, it neither handles back presses nor tags
 * crash reports.
 */
package com.obsazo.taxi.rides.ui.common.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler

import androidx.fragment.app.ListFragment

import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity

abstract class AbstractionListFragment : ListFragment() {

    private val mainHandler = Handler()
    protected abstract fun onInitialize()
    protected abstract fun onCleanup()

    protected var hostActivity: AbstractionAppCompatActivity? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = activity as? AbstractionAppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInitialize()
        hostActivity = activity as? AbstractionAppCompatActivity
    }

    override fun onDestroy() {
        super.onDestroy()
        hostActivity = null
        onCleanup()
    }
}
