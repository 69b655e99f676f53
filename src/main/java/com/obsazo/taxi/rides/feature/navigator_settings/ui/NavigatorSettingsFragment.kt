/*
 * Navigator settings screen that renders a list of setting items taken from a presenter's state.
 * onAttach injects viewModelFactory before anything else runs, and the presenter is created lazily
 * from that factory together with the argument params. onStart notifies the presenter.
 * onViewCreated wires the back button and collects the state's items into SettingsAdapter while
 * the view is started. Because both onStart and onViewCreated access viewModel, the injection in
 * onAttach has to come first.
 */
package com.obsazo.taxi.rides.feature.navigator_settings.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.feature.navigator_settings.R
import com.obsazo.taxi.rides.feature.navigator_settings.databinding.NavigatorSettingsFragmentBinding
import app.common.getAppComponent
import app.navigator.settings.NavigatorSettingsComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import navigation.model.NavigatorSettingsParams
import feature.navigatorsettings.adapter.SettingsAdapter

class NavigatorSettingsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: NavigatorSettingsViewModel.Factory

    override val layoutRes: Int
        get() = R.layout.navigator_settings_fragment

    /**
     * Missing key throws IllegalArgumentException, a value of another type throws
     * ClassCastException, both on first access.
     */
    private val argumentParams: NavigatorSettingsParams by lazy {
        val value = requireArguments().get(ARG_PARAMS)
            ?: throw IllegalArgumentException(
                "The Fragment $this does not have an argument with the key \"$ARG_PARAMS\""
            )
        value as? NavigatorSettingsParams
            ?: throw ClassCastException(
                "Can't cast an argument with the key \"$ARG_PARAMS\" to ${NavigatorSettingsParams::class.java}"
            )
    }

    /**
     * ViewModelProvider calls create only when no presenter is stored for this fragment yet, so
     * argumentParams and the factory are used only then and later calls get the existing instance;
     * NONE is used because access comes from the shown main-thread callbacks.
     */
    private val viewModel: NavigatorSettingsPresenter by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelFactory
                .create(argumentParams) as T
        }).get(NavigatorSettingsPresenter::class.java)
    }

    private val binding by ViewBindingDelegate(this, NavigatorSettingsFragmentBinding::class)

    /**
     * One adapter per fragment instance, reattached to each new RecyclerView after the view is
     * recreated.
     */
    private val adapter by lazy { SettingsAdapter() }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is set before any callback can
        // reach viewModel.
        val appComponent = getAppComponent()
        NavigatorSettingsComponent
            .factory()
            .create(appComponent)
            .inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            navbar.setNavigationOnClickListener {
                viewModel.onBackPressed()
            }
            recyclerView.apply {
                adapter = this@NavigatorSettingsFragment.adapter
                layoutManager = LinearLayoutManager(requireContext())
                // The RecyclerView's size does not depend on its contents, so list updates need
                // not trigger a layout of the parent.
                setHasFixedSize(true)
            }
        }

        // Only the items are watched, and an emission equal to the previous one is dropped, so the
        // adapter receives a new list only when the items actually change.
        val settingsItemsFlow = viewModel
            .state
            .map { it.items }
            .distinctUntilChanged()
        val owner = viewLifecycleOwner ?: this
        owner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so no lists are submitted while the screen is stopped.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                settingsItemsFlow.collect { settingsItems ->
                    adapter.submitList(settingsItems)
                }
            }
        }
    }

    companion object {

        private const val ARG_PARAMS = "ARG_PARAMS"

        /**
         * The only shown way to supply the params that argumentParams and the presenter factory
         * need.
         */
        fun newInstance(params: NavigatorSettingsParams) = NavigatorSettingsFragment().apply {
            arguments = bundleOf(ARG_PARAMS to params)
        }
    }
}
