/*
 * Hosts the tender bidding screen: it shows the suggested price, competing drivers' avatars and a
 * countdown bar, and passes the view model's commands up as activity or parent-fragment results.
 * onAttach finds TenderBiddingDependencies through a NavigationHost, builds the injector and fills
 * the injected fields. onViewCreated sets up the horizontal avatar list, binds order info, starts
 * bidding, and then collects commands and state. Adapter and view model are lazy, so their first
 * use comes after injection.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder.biddinglayout

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import app.common.collectViewCommands
import app.common.collectViewState
import app.common.getAppComponent
import app.common.sendActivityResult
import app.common.sendParentFragmentResult
import app.common.setVisibleOrGone
import databinding.DriverCityTenderBiddingLayoutBinding
import app.di2.NavigationHost
import cyvaRa.DismissEvent
import cyvaRa.CyvaRaViewModel
import cyvaRa.LorvoVioTenderBiddingViewState
import cyvaRa.ShowBalanceDialog
import cyvaRa.ShowBannerMessage
import cyvaRa.ShowErrorMessage
import cyvaRa.ShowLoading
import cyvaRa.TenderBiddingDependencies
import cyvaRa.TenderBiddingFragmentInjector
import cyvaRa.TenderCompetitorAdapter
import javax.inject.Provider
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE
import app.order.info.OrderInfoBinder

class LorvoVioTenderBiddingFragment : BaseFragment() {

    private var tenderComponent: TenderBiddingFragmentInjector? = null
    private var tenderHelper: OrderInfoBinder? = null

    /**
     * Lazy because app is injected in onAttach, and the first access in onViewCreated happens
     * after that.
     */
    private val adapter: TenderCompetitorAdapter by lazy { TenderCompetitorAdapter(app) }

    override val layoutRes: Int = R.layout.loader_list

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var viewModelProvider: Provider<CyvaRaViewModel>

    private val binding by ViewBindingDelegate(this, DriverCityTenderBiddingLayoutBinding::class)

    /**
     * The factory ignores modelClass and returns a new instance from viewModelProvider.
     * ViewModelProvider calls it only when this fragment's store holds no CyvaRaViewModel yet.
     * NONE drops synchronization, so read this only from the main thread.
     */
    private val viewModel: CyvaRaViewModel by lazy(NONE) {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelProvider.get() as T
            }
        }

        ViewModelProvider(this, factory)
            .get(CyvaRaViewModel::class.java)
    }

    /**
     * Every command except ShowErrorMessage becomes a result for the activity or parent fragment.
     * The result and key strings are what the listeners match on.
     */
    private fun handleViewCommands(command: ViewCommand) {
        when (command) {
            is ShowErrorMessage -> {
                Toast.makeText(requireContext(), command.message, Toast.LENGTH_SHORT)
                    .show()
            }

            is DismissEvent -> {
                sendActivityResult("RESULT_EXPIRED_BID_SNACKBAR")
            }

            is ShowBalanceDialog -> {
                val balanceEvent = command.data
                sendParentFragmentResult(
                    "RESULT_SHOW_BALANCE_DIALOG_AND_CLOSE",
                    "KEY_BALANCE_DIALOG_DATA" to balanceEvent
                )
            }

            is ShowBannerMessage -> {
                sendParentFragmentResult(
                    "RESULT_PHOTO_CHECK_ERROR",
                    "KEY_PHOTO_CHECK_ERROR_MESSAGE" to command.message
                )
            }

            is ShowLoading -> {
                // Tells the parent whether the screen can be cancelled right now; onViewCreated
                // first sends false.
                sendParentFragmentResult(
                    "RESULT_CANCELABLE",
                    "KEY_CANCELABLE" to command.cancelable
                )
            }
        }
    }

    /**
     * The competitor label and avatar list appear only when competitors exist. Max is set before
     * progress, because the progress bar clamps progress to its current max.
     */
    private fun handleViewState(state: LorvoVioTenderBiddingViewState) {
        binding.titleText.text = state.suggestionPriceText
        binding.tenderCompetitorsTxt.setVisibleOrGone(state.tenderCompetitors.isNotEmpty())
        binding.driversAvatarsRecView.setVisibleOrGone(state.tenderCompetitors.isNotEmpty())
        adapter.submitList(state.tenderCompetitors)
        binding.progress.max = state.timerProgressMax
        binding.progress.progress = state.timerProgress

        // Sent on every state where isClose is true, so the parent may receive it more than once.
        if (state.isClose) {
            sendParentFragmentResult("RESULT_CLOSE")
        }
    }

    /**
     * Injection has to finish before super.onAttach and before adapter or viewModel are touched,
     * since both read injected fields.
     */
    override fun onAttach(context: Context) {
        val builder = BiddingLayoutComponent
            .builder()
            .appComponent(getAppComponent())

        // Dependencies come from the nearest parent fragment, then the activity, then the application
        var targetFragment = parentFragment
        var manager: Any? = null
        while (targetFragment != null) {
            // Stops at the first ancestor that is a NavigationHost with a non-null
            // navigationDrawerController.
            manager = (targetFragment as? NavigationHost<*>)?.navigationDrawerController
            if (manager != null) {
                break
            }
            targetFragment = targetFragment.parentFragment
        }

        if (manager == null) {
            manager = (activity as? NavigationHost<*>)?.navigationDrawerController
        }

        if (manager == null) {
            manager = (this.context?.applicationContext as? NavigationHost<*>)?.navigationDrawerController
        }

        // Attaching fails with IllegalStateException when no level provides a controller.
        if (manager == null) {
            throw IllegalStateException("Указанные зависимости ${TenderBiddingDependencies::class} не найдены")
        }

        // The controller found must implement TenderBiddingDependencies, or this cast throws
        // ClassCastException.
        tenderComponent = builder
            .biddingComponent(manager as TenderBiddingDependencies)
            .build()
        tenderComponent?.injectFragment(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val manager = LinearLayoutManager(app, RecyclerView.HORIZONTAL, false)
        binding.driversAvatarsRecView.layoutManager = manager
        binding.driversAvatarsRecView.adapter = adapter

        // tenderHelper stays null, and no order info is bound, when no component was built.
        tenderHelper = tenderComponent?.let { OrderInfoBinder(it) }
        tenderHelper?.bind(view)
        // Bidding starts and the parent is told the screen is not cancelable before commands and
        // state are collected. A later ShowLoading command can change that flag.
        viewModel.startBidding()
        sendParentFragmentResult("RESULT_CANCELABLE", "KEY_CANCELABLE" to false)
        collectViewCommands(viewModel.commands, ::handleViewCommands)
        collectViewState(viewModel.state) { handleViewState(it as LorvoVioTenderBiddingViewState) }
    }
}
