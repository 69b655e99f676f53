/*
 * Screen with one toggle for marketing push notifications, driven by
 * PassengerNotificationViewModel. onAttach builds the Dagger component and injects
 * viewModelFactory. The lazily created view model is first reached in onViewCreated, after
 * injection. Each emitted view state resets the toggle and shows or hides the host activity's
 * loader. User toggles go to setMarketingPushEnabled. Both the toolbar navigation click and the
 * system back press go to viewModel.onBackPressed.
 */
package com.obsazo.taxi.rides.city.passenger.citynotification

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.common.setDebouncedCheckedChangeListener
import app.di.ridesmisc.DialogIds
import app.di.ridesmisc.PassengerNotificationViewModel
import app.di.ridesmisc.PassengerNotificationViewState
import app.driverorder.convert.DataSourceProvider
import app.ui.switchtoolbar.SwitchToolbarBinding
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.LoadingHost
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import javax.inject.Inject
import javax.inject.Provider

class PassengerNotificationFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: Provider<PassengerNotificationViewModel>
    private val viewModel by viewModels<PassengerNotificationViewModel> { viewModelFactory.get() }

    override val layoutRes = DialogIds.dialogLayoutId

    private val binding by ViewBindingDelegate(this, SwitchToolbarBinding::class)
    private fun getLoadingHost() = activity as? LoadingHost

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so viewModelFactory is set before the view model is first
        // used. The cast requires the application context to implement DataSourceProvider.
        CityNotificationComponentFactory.newBuilderFactory()
            .create(coreProvider, (requireContext().applicationContext as DataSourceProvider).dataSources)
            .inject(this)
    }

    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        viewModel.onBackPressed()
        // Returning true reports the back press as handled.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            viewState?.let(::setupViewState)
        }
        setupToolbar()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)
    }

    private fun onBackClicked(view: View) {
        viewModel.onBackPressed()
    }

    private fun setupViewState(viewState: PassengerNotificationViewState) {
        binding.toggle.apply {
            // The listener is cleared while isChecked is set from state. This keeps a state update
            // from being reported as a user toggle and echoed back to the view model.
            setOnCheckedChangeListener(null)
            isChecked = viewState.isMarketingPushEnabled
            setDebouncedCheckedChangeListener(onCheckedChangeListener = ::onMarketingPushToggled)
        }
        updateLoading(viewState.isLoading)
    }

    private fun updateLoading(isLoading: Boolean) {
        // Nothing is shown when the activity is not a LoadingHost.
        if (isLoading) getLoadingHost()?.showLoader() else getLoadingHost()?.hideLoader()
    }

    private fun onMarketingPushToggled(compoundButton: CompoundButton, isChecked: Boolean) {
        // Forwards the button's current checked state.
        viewModel.setMarketingPushEnabled(compoundButton.isChecked)
    }
}
