/*
 * Fragment base that inflates layoutRes, reports its class name to Crashlytics on resume, can drop
 * saved child fragment state, and tells subclasses whether it is really going away. isInSaveState
 * is set in onSaveInstanceState and cleared in onStart, onResume and by isFinishing, so a check
 * right after a save reports not finishing.
 */
package com.obsazo.taxi.rides.core.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fragment.state.FragmentStateCleaner
import app.di2.AppComponent
import app.di2.ComponentHolder as CoreApplication
import com.obsazo.taxi.rides.core.common.navigation.RequestFinishFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class BaseFragment : RequestFinishFragment() {

    private var isInSaveState = false

    /**
     * Throws ClassCastException on first use if the application context is not a CoreApplication,
     * and needs the fragment to be attached.
     */
    protected val coreProvider: AppComponent by lazy {
        (requireContext().applicationContext as CoreApplication).appComponent
    }

    abstract val layoutRes: Int

    /**
     * True if the activity is finishing or this fragment or any ancestor is being removed; the
     * first call after a state save returns false and consumes the flag.
     */
    protected fun isFinishing(): Boolean {
        if (activity?.isFinishing == true) {
            return true
        }

        if (isInSaveState) {
            isInSaveState = false
            return false
        }

        var isParentRemoving = false
        var parent: Fragment? = parentFragment
        while (!isParentRemoving && parent != null) {
            isParentRemoving = parent.isRemoving
            parent = parent.parentFragment
        }

        return isRemoving || isParentRemoving
    }

    /**
     * Override in subclasses for return 'false' when manual Fragment state management needed.
     * 'true' will restore default behaviour.
     */
    open fun isRestoreChildFragmentsStateEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clearing runs before super.onCreate so the fragment manager does not restore children
        // from the saved bundle.
        when (isRestoreChildFragmentsStateEnabled()) {
            false -> FragmentStateCleaner.instance.clearFragmentState(savedInstanceState)
            else -> Unit
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onStart() {
        super.onStart()
        isInSaveState = false
    }

    override fun onResume() {
        super.onResume()
        isInSaveState = false
        javaClass.canonicalName?.let {
            FirebaseCrashlytics.getInstance().setCustomKey("currentFragment", it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isInSaveState = true
    }

    open fun onBackPressed(): Boolean {
        return false
    }
}
