/*
 * Registration step for location access: the allow button hands off to the presenter, which calls
 * showDisabledState or showEnableDialog, and those move the host activity forward with onNext or
 * back with onBack. The host is looked up as a navigation listener in onAttach and dropped in
 * onDetach, so callbacks outside that window do nothing. While permission is already held, onStart
 * broadcasts a granted state through the notifier and onResume locks the button in a loading
 * state.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.permission

import android.content.Context
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.legacy.common.databinding.RegPermissionFragmentBinding
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import app.common.hasLocationPermission
import app.common.setDebouncedClickListener
import feature.registration.di.findComponent
import app.di.registration.GeoPermissionPresenter
import app.di.registration.GeoPermissionView
import javax.inject.Inject
import layouts.LayoutResIds
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionEvents as PermissionNotifierEvent
import app.registration2.VerificationEmailCallbacks
import app.registration2.VerificationEmailNavigation

class RegPermissionFragment : RegBaseFragment(), GeoPermissionView {
    @Inject
    override lateinit var presenter: GeoPermissionPresenter
    @Inject
    lateinit var permissionNotifier: PermissionNotifier
    private var listener: VerificationEmailNavigation? = null
    private var secondaryListener: VerificationEmailCallbacks? = null

    private val binding by ViewBindingDelegate(this, RegPermissionFragmentBinding::class)

    override val layoutRes: Int get() {
        return LayoutResIds.layoutMain
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        findComponent().inject(this)
        // Safe casts leave listener null when the activity lacks the interface, making the
        // navigation calls no-ops.
        listener = activity as? VerificationEmailNavigation
        secondaryListener = activity as? VerificationEmailCallbacks
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        secondaryListener = null
    }

    override fun onResume() {
        super.onResume()
        if (hasPermission()) {
            binding.regPermissionButtonAllow.apply {
                // Loading and non-clickable, so a user returning with permission granted cannot
                // tap the button again to reach the presenter.
                setLoading(true)
                isClickable = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (hasPermission()) {
            // Sent on every start while permission is granted, so observers can receive the same
            // true state more than once.
            permissionNotifier.send(PermissionNotifierEvent.PermissionState(true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.regPermissionButtonAllow.setDebouncedClickListener { presenter.onEnableClick() }
        presenter.attachView(this)
    }

    override fun hasPermission(): Boolean {
        return requireActivity().hasLocationPermission()
    }

    override fun showDisabledState() {
        listener?.onNext()
    }

    override fun showEnableDialog() {
        listener?.onBack()
    }
}
