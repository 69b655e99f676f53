/*
 * Shows the waypoint list that the caller put into the arguments and sends back whichever entry
 * the user taps. newInstance stores the list in the arguments bundle, dataList reads it back
 * lazily the first time onViewCreated builds the adapter, and each row tap goes through
 * publishSelectedAddress to become a result under KEY_SELECTED_ADDRESS.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.waypoints_dialog

import ui.address.list.AddressAdapter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.feature.navigator_chooser.R
import com.obsazo.taxi.rides.feature.navigator_chooser.databinding.NavigatorChooserFragmentWaypointsBinding
import app.common.sendActivityResult
import app.ui.decoration.DividerItemDecoration
import app.navigator3.WaypointItem

class WaypointsChooserFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.navigator_chooser_fragment_waypoints

    /**
     * Type erasure means the cast below can only check that the value is a List, not that its
     * elements are WaypointItem, so the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataList: List<WaypointItem> by lazy {
        // A fragment built without newInstance has no such key and fails here with
        // IllegalArgumentException.
        val value = requireArguments().get(ARG_DATA)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_DATA\""
            )
        value as? List<WaypointItem>
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_DATA\" to ${List::class.java}"
            )
    }

    private val binding by ViewBindingDelegate(this, NavigatorChooserFragmentWaypointsBinding::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            // Each tap passes the row's WaypointItem straight to publishSelectedAddress.
            adapter = AddressAdapter(dataList) {
                publishSelectedAddress(it)
            }
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(requireContext()))
        }
    }

    private fun publishSelectedAddress(address: WaypointItem) {
        // The result is delivered under this fragment's name as the request key
        sendActivityResult(REQUEST_KEY, KEY_SELECTED_ADDRESS to address)
    }

    companion object {

        private const val ARG_DATA = "ARG_DATA"
        private const val KEY_SELECTED_ADDRESS = "KEY_SELECTED_ADDRESS"
        private const val REQUEST_KEY = "WaypointsChooserFragment"

        /**
         * The only shown way to supply the argument that dataList requires.
         */
        fun newInstance(data: List<WaypointItem>) = WaypointsChooserFragment().apply {
            arguments = bundleOf(ARG_DATA to data)
        }
    }
}
