/*
 * Shows a warning screen for when audio permission is missing, and ends the call on every way out
 * of it. The fragment injects its provider through CallsComponent and lazily builds
 * NeedAudioPermissionViewModel from it. The settings button, the close button and the back key all
 * call finishCall, and the settings button first opens the settings screen.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.need_permission

import javax.inject.Provider
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.ride.ui.SettingsIntentFactory as AppSettingsIntents
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.databinding.VoipCallsNeedAudioPermissionWarningBinding
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallsComponent
import app.common.setDebouncedClickListener

internal class NeedAudioPermissionFragment : BaseFragment() {

    override val layoutRes: Int get() = layoutResId
    private val layoutResId = R.layout.voip_calls_need_audio_permission_warning
    private val binding by ViewBindingDelegate(this, VoipCallsNeedAudioPermissionWarningBinding::class)

    lateinit var viewModelProvider: Provider<NeedAudioPermissionViewModel>

    private val viewModel: NeedAudioPermissionViewModel by viewModels {
        viewModelProvider.get() as NeedAudioPermissionViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that viewModelProvider is set. The lazy viewModel reads it
        // on first use, and reading a lateinit field before injection throws.
        CallsComponent.build(coreProvider).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.voipCallsNeedAudioButtonGoToSettings.setDebouncedClickListener {
            // The settings screen is opened before finishCall runs, and the call is ended on this
            // tap whatever the user then does in settings.
            startActivity(AppSettingsIntents.createIntent(requireActivity()))
            viewModel.finishCall()
        }
        binding.voipCallsNeedAudioButtonClose.setDebouncedClickListener {
            viewModel.finishCall()
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return NeedAudioPermissionFragment()
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.finishCall()
        super.onBackPressed()
        // Returns true after the call is finished, so back is reported as handled.
        return true
    }
}
