/*
 * A bottom sheet that lists the available sound outputs and reports the one the user taps.
 * newInstance puts the outputs and the active output into the arguments. onViewCreated reads them,
 * builds the adapter and fills the list. A tap sends the choice back under
 * RESULT_ON_SELECT_SOUND_OUTPUT with key ARG_SELECTED_OUTPUT, then closes the sheet.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.audio_dialog

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.melbevex.sdk.hardware.AudioDevice as SoundOutput
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment as BaseBottomSheetFragment
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.databinding.VoipCallsFragmentSelectSoundOutputBinding
import app.common.sendActivityResult as setResult

class SelectSoundOutputDialogFragment : BaseBottomSheetFragment() {

    @LayoutRes
    override val layoutRes: Int = R.layout.voip_calls_fragment_select_sound_output

    private val binding: VoipCallsFragmentSelectSoundOutputBinding by ViewBindingDelegate(
        this,
        VoipCallsFragmentSelectSoundOutputBinding::class
    )

    private lateinit var adapter: SoundOutputsAdapter
    private val soundOutputs by lazy {
        // Read once, on first use; missing or mistyped arguments give an empty list, and the sheet
        // then shows no rows.
        arguments?.get(ARG_SOUND_OUTPUTS) as? List<SoundOutput> ?: emptyList()
    }
    private val activeOutput by lazy {
        // If the argument is absent, NONE is used, so no row matches the active output.
        arguments?.get(ARG_ACTIVE_OUTPUT) as? SoundOutput ?: SoundOutput.NONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)

        adapter = SoundOutputsAdapter(activeOutput) { selectedOutput ->
            setResult(
                RESULT_ON_SELECT_SOUND_OUTPUT,
                ARG_SELECTED_OUTPUT to selectedOutput
            )
            // State loss is allowed, so the sheet still closes if the tap arrives after the host's
            // state has been saved.
            dismissAllowingStateLoss()
        }

        binding.selectSoundOutputRecyclerviewDeviceList.apply {
            this.layoutManager = layoutManager
            adapter = this@SelectSoundOutputDialogFragment.adapter
            // With no item animator, rows don't animate when the list is submitted or changed.
            itemAnimator = null
        }

        // Sorting by enum ordinal gives a fixed order whatever order the caller used; for example,
        // [BLUETOOTH, SPEAKER, EARPIECE] becomes EARPIECE, SPEAKER, BLUETOOTH.
        adapter.submitList(soundOutputs.map { AudioDeviceUi.mapAudioDevice(it) }
            .sortedBy {
                it.ordinal
            })
    }

    companion object {

        const val ARG_SOUND_OUTPUTS = "ARG_SOUND_OUTPUTS"
        const val ARG_SELECTED_OUTPUT = "ARG_SELECTED_OUTPUT"
        const val ARG_ACTIVE_OUTPUT = "ARG_ACTIVE_OUTPUT"

        /**
         * The host must listen for this key to receive the selected output.
         */
        const val RESULT_ON_SELECT_SOUND_OUTPUT = "RESULT_ON_SELECT_SOUND_OUTPUT"

        fun newInstance(soundOutputs: List<SoundOutput>, activeOutput: SoundOutput): SelectSoundOutputDialogFragment {
            return SelectSoundOutputDialogFragment().apply {
                arguments = bundleOf(
                    ARG_SOUND_OUTPUTS to soundOutputs,
                    ARG_ACTIVE_OUTPUT to activeOutput,
                )
            }
        }
    }
}
