/*
 * Shows the available sound outputs as a RecyclerView list and reports a tapped output to the
 * click callback. Each row gets the device's icon and title and is tinted with the theme accent
 * colour when it is the active device. The diff callback matches rows by object identity, so only
 * the same AudioDeviceUi instance counts as an unchanged row.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.audio_dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.databinding.VoipCallsItemAudioOutputBinding

import com.melbevex.sdk.hardware.AudioDevice as SoundOutput

import app.common.getThemeColor

class SoundOutputsAdapter(
    private val activeAudioDevice: SoundOutput,
    private val clickListener: (SoundOutput) -> Unit
) : ListAdapter<AudioDeviceUi, SoundOutputsAdapter.ViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.voip_calls_item_audio_output,
                parent,
                false
            ),
            clickListener = clickListener
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position).also {
            // The active row is found by reference identity, so an equal but separate SoundOutput
            // object is not highlighted.
            holder.onBind(it, it.audioDevice === activeAudioDevice)
        }
    }

    class ViewHolder(view: View, private val clickListener: (SoundOutput) -> Unit) :
        RecyclerView.ViewHolder(view) {
        private val binding = VoipCallsItemAudioOutputBinding.bind(view)

        fun onBind(audioDevice: AudioDeviceUi, isActive: Boolean) {
            // The listener is set again on every bind, so a recycled holder reports the device of
            // the row it now shows.
            itemView.setOnClickListener { clickListener(audioDevice.audioDevice) }
            // A null icon or title skips that setter.
            audioDevice.icon?.let { binding.outputImageviewIcon.setImageResource(it) }
            audioDevice.title?.let { binding.outputTextviewTitle.setText(it) }
            if (isActive) {
                binding.outputImageviewIcon.setColorFilter(itemView.context.getThemeColor(android.R.attr.colorAccent))
                binding.outputTextviewTitle.setTextColor(
                    itemView.context.getThemeColor(android.R.attr.colorAccent)
                )
            }
        }
    }

    companion object {
        /**
         * Both checks use reference identity, so a new AudioDeviceUi instance counts as a
         * different item, even with the same fields.
         */
        private val diffCallback = object :
                DiffUtil.ItemCallback<AudioDeviceUi>() {
            override fun areContentsTheSame(
                oldItem: AudioDeviceUi,
                newItem: AudioDeviceUi
            ): Boolean = oldItem === newItem

            override fun areItemsTheSame(
                oldItem: AudioDeviceUi,
                newItem: AudioDeviceUi
            ): Boolean = oldItem === newItem
        }
    }
}
