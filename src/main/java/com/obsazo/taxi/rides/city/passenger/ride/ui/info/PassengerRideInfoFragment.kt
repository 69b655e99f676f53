/*
 * Shows a passenger's ride information as one scrolling list. The list is built from five adapters
 * chained in a ConcatAdapter, and each adapter is fed by its own slice of the view model's view
 * state. Dependencies are injected in onAttach before anything reads the view model. onViewCreated
 * then sets up the list, subscribes each adapter to its slice and drains queued view commands.
 */
package com.obsazo.taxi.rides.city.passenger.ride.ui.info

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.ConcatAdapter
import adapters.submitOneItem
import com.obsazo.taxi.rides.city.passenger.ride.R
import com.obsazo.taxi.rides.city.passenger.ride.databinding.PassengerRideInfoFragmentBinding
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import details.DetailsAdapter
import di.passengerRideComponent
import info.RideInfoAdapter
import passengers.PassengerListAdapter
import payment.PaymentAdapter
import javax.inject.Inject
import javax.inject.Provider as GarageViewModelProvider
import rideinfo.PassengerRideInfoViewModel
import rideinfo.RideInfoItemDecoration
import section.SectionAdapter
import app.common.empty
import utils.showLongToast

internal class PassengerRideInfoFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.passenger_ride_info_fragment

    private val rideInfoAdapter = RideInfoAdapter()
    private val sectionAdapter = SectionAdapter()

    /**
     * Lazy so the callbacks first resolve viewModel when the list is set up, after onAttach has
     * injected its provider.
     */
    private val detailsAdapter by lazy {
        DetailsAdapter(viewModel::onCallClicked, viewModel::onWhatsAppClicked, {
            viewModel.onChatButtonClicked()
        }, viewModel::onAvatarClicked)
    }

    private val paymentAdapter by lazy {
        // A tapped payment item first shows its text as a long toast, then reports the item's id
        // to the view model.
        PaymentAdapter {
            showToast(it.text)
            viewModel.onPaymentItemClicked(it.id)
        }
    }

    private val listAdapter by lazy {
        PassengerListAdapter(viewModel::onAvatarClicked)
    }

    private val concatAdapter by lazy {
        // Adapter order sets the order on screen: ride info, details, payment, section, then the
        // passenger list.
        ConcatAdapter(rideInfoAdapter, detailsAdapter, paymentAdapter, sectionAdapter, listAdapter)
    }

    /**
     * The factory reads viewModelProvider, so the view model must not be touched before onAttach
     * injects it.
     */
    private val viewModel by viewModels<PassengerRideInfoViewModel> { viewModelProvider }
    private val binding by ViewBindingDelegate(this, PassengerRideInfoFragmentBinding::class)

    @Inject
    lateinit var viewModelProvider: GarageViewModelProvider<PassengerRideInfoViewModel>

    private fun setupRecyclerView() {
        binding.recyclerView.run {
            adapter = concatAdapter
            addItemDecoration(RideInfoItemDecoration(viewModel.itemDecorationConfig))
        }
    }

    private fun showToast(message: String?) {
        requireContext().showLongToast(message, false, String.empty())
    }

    private fun observeViewState() {
        with(viewModel.viewState) {
            // Each slice is passed through distinctUntilChanged, so an adapter only gets a new
            // item when that part of the state changes. Null ride info and payment values are
            // skipped, so those adapters keep their last item, while details and section are
            // submitted as they are.
            map { state -> state.rideInfo }.distinctUntilChanged().observe(viewLifecycleOwner) { holder ->
                holder?.let { rideInfoAdapter.submitOneItem(it) }
            }
            map { state -> state.details }.distinctUntilChanged().observe(viewLifecycleOwner) { info ->
                detailsAdapter.submitOneItem(info)
            }
            map { state -> state.payment }.distinctUntilChanged().observe(viewLifecycleOwner) { data ->
                data?.let { paymentAdapter.submitOneItem(it) }
            }
            map { state -> state.section }.distinctUntilChanged().observe(viewLifecycleOwner) { order ->
                sectionAdapter.submitOneItem(order)
            }
            map { state -> state.passengers }.distinctUntilChanged().observe(viewLifecycleOwner) { data ->
                listAdapter.submitList(data)
            }
        }
    }

    private fun handleViewCommand(viewCommand: ViewCommand) {
        // No view commands are handled on this screen.
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelProvider is already set when the base
        // class's attach code runs.
        passengerRideComponent().inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewState()
        // A null emission is ignored. Otherwise the queue is polled until it is empty, so each
        // pending command is handled once. For example, a queue of two commands gives two handler
        // calls, and the third poll returns null and ends the loop.
        viewModel.viewCommands.observe(viewLifecycleOwner, Observer { commands ->
            commands ?: return@Observer
            do {
                val command = commands.poll()
                command?.let(::handleViewCommand)
            } while (command != null)
        })
    }
}
