/*
 * Shows an order's information rows in a bottom sheet, with a loader row that can appear above
 * them. newInstance puts the params into the arguments bundle. onAttach injects the ViewModel
 * factory from a component built with the application's data sources. onViewCreated then reads the
 * lazy viewModel, which needs both the params and the factory. The ViewModel's state feeds the
 * item list. Its queued commands switch the loader on or off or close the sheet.
 */
package com.obsazo.taxi.rides.city.passenger.order_info.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.ConcatAdapter
import app.common.appComponent
import orderinfo.OrderInfoComponent
import app.orderinfo.CloseCommand
import app.orderinfo.LoadingCommand
import app.orderinfo.OrderInfoAdapter
import app.orderinfo.OrderInfoBottomSheetParams
import rideinfo.InfoItem as OrderInfoItem
import app.ride.ui.SimpleAdapter
import com.obsazo.taxi.rides.city.passenger.order_info.R
import com.obsazo.taxi.rides.city.passenger.order_info.databinding.OrderInfoLayoutBinding
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import app.driverorder.convert.DataSourceProvider as RepositoryApplication
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import javax.inject.Inject

class OrderInfoBottomSheet :
    BaseBottomSheetDialogFragment() {

    /**
     * Set only by the inject call in onAttach, and it must be set before viewModel is first read.
     */
    @Inject
    lateinit var viewModelFactory: OrderInfoViewModel.OrderInfoViewModelFactory

    /**
     * Fails with IllegalArgumentException when the key is absent and ClassCastException when the
     * stored value has another type, so the sheet must be built through newInstance.
     */
    private val params: OrderInfoBottomSheetParams by lazy {
        val value = requireArguments().get("ARG_PARAMS")
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"ARG_PARAMS\""
            )
        value as? OrderInfoBottomSheetParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"ARG_PARAMS\" to ${OrderInfoBottomSheetParams::class.java}"
            )
    }

    override val layoutRes: Int = R.layout.order_info_layout

    private val binding by ViewBindingDelegate(this, OrderInfoLayoutBinding::class)

    private val adapter by lazy {
        OrderInfoAdapter()
    }

    private val headerAdapter by lazy {
        SimpleAdapter(R.layout.order_info_loader)
    }

    /**
     * Scoped to this fragment through ViewModelProvider. The anonymous factory runs only when no
     * OrderInfoViewModel is stored yet, and it passes the fragment's params into the injected
     * factory.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return viewModelFactory.create(params) as T
                }
            }
        )[OrderInfoViewModel::class.java]
    }

    companion object {

        fun newInstance(params: OrderInfoBottomSheetParams): OrderInfoBottomSheet {
            return OrderInfoBottomSheet().apply {
                // The key must match the one read by params.
                arguments = bundleOf("ARG_PARAMS" to params)
            }
        }
    }

    override fun onAttach(context: Context) {
        // The application context must implement RepositoryApplication; otherwise this cast throws
        // before injection.
        val dataSources = (requireContext().applicationContext as RepositoryApplication).dataSources
        OrderInfoComponent
            .builder()
            .create(
                appComponent = appComponent,
                dataSources = dataSources
            )
            .inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnBackClickListener {
            dismiss()
        }

        // The header adapter comes first, so the loader row sits above the info rows.
        binding.recyclerView.adapter = ConcatAdapter(headerAdapter, adapter)
        observeViewState()
        observeCommands()
    }

    private fun observeViewState() {
        // Only the item list is observed, and distinctUntilChanged skips equal lists, so state
        // copies with unchanged items do not resubmit.
        viewModel.viewState
            .map { it.orderInfoItems }
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this, ::submitItems)
    }

    private fun observeCommands() {
        viewModel.viewCommands.observe(viewLifecycleOwner) { commands ->
            // Drain the queue so each pending command is handled exactly once
            while (true) {
                // poll returns null once the queue is empty, which ends the loop.
                val command = commands.poll() ?: break
                handleCommand(command)
            }
        }
    }

    private fun handleCommand(command: ViewCommand) {
        // A loading command shows or hides the header loader. The close command is matched by
        // equality, and any other command is ignored.
        if (command is LoadingCommand) {
            headerAdapter.setHasContent(command.isLoading)
        } else if (command == CloseCommand) {
            dismiss()
        }
    }

    private fun submitItems(items: List<OrderInfoItem>) {
        adapter.submitList(items)
    }
}
