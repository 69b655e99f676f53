/*
 * Base fragment for screens that supply their own setup and teardown hooks. onInitialize runs in
 * onCreate after the superclass call, and onCleanup runs in onDestroy after the host reference is
 * cleared. The host activity is kept only when it is an AbstractionAppCompatActivity, otherwise it
 * is null. Back presses are not consumed by default.
 */
package com.obsazo.taxi.rides.ui.common.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler

import androidx.fragment.app.Fragment

import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class AbstractionFragment : Fragment(), BackPressHandler {

    protected val mainHandler = Handler()
    protected abstract fun onInitialize()
    protected abstract fun onCleanup()

    protected var hostActivity: AbstractionAppCompatActivity? = null
        private set

    open fun handleArguments(args: Bundle) {

    }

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

    override fun onResume() {
        super.onResume()
        // Tags crash reports with the resumed fragment's class; classes without a canonical name,
        // such as anonymous ones, set no key.
        javaClass.canonicalName?.let { FirebaseCrashlytics.getInstance().setCustomKey("currentFragment", it) }
    }

    override fun onBackPressed(): Boolean = false
}
