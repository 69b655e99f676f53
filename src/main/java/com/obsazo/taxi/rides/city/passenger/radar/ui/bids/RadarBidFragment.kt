/*
 * Shows bids as a vertical list in a RecyclerView, passing this fragment to BidAdapter as its
 * LayoutProvider. Dependencies come from the parent fragment's component in onAttach, so the
 * parent must implement PassengerRadarComponentProvider. The BidViewModel is then built lazily
 * through a factory that returns the injected GarageViewModelProvider's instance.
 */
package com.obsazo.taxi.rides.city.passenger.radar.ui.bids

import android.content.Context
import android.os.Bundle
import android.view.View
import providers.GarageViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsazo.taxi.rides.city.passenger.radar.R
import com.obsazo.taxi.rides.city.passenger.radar.databinding.PassengerRadarFragmentBidBinding
import com.obsazo.taxi.rides.city.passenger.radar.di.PassengerRadarComponentProvider
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import javax.inject.Inject
import viewmodel.BidViewModel
import bidlist.BidAdapter
import bidlist.LayoutProvider

class RadarBidFragment : BaseFragment(), LayoutProvider {

    @Inject
    lateinit var viewModelProvider: GarageViewModelProvider

    override val layoutRes: Int = R.layout.passenger_radar_fragment_bid
    private val binding by ViewBindingDelegate(this, PassengerRadarFragmentBidBinding::class)

    /**
     * Lazy without locking, since it is read only in onViewCreated on the main thread, after
     * onAttach has injected viewModelProvider.
     */
    private val viewModel: BidViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this@RadarBidFragment, ViewModelFactory(this))
            .get(BidViewModel::class.java)
    }

    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        BidAdapter(this)
    }


    /**
     * Injection runs before super.onAttach; a parent that is not a PassengerRadarComponentProvider
     * throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        (parentFragment as PassengerRadarComponentProvider)
            .getComponent()
            .inject(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        viewModel.apply {

        }
    }

    private class ViewModelFactory(
        private val fragment: RadarBidFragment
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and the cast is unchecked, so the result matches the requested
            // type only when the provider's object is of that type.
            return fragment.viewModelProvider
                .get() as T
        }
    }

    companion object
}
