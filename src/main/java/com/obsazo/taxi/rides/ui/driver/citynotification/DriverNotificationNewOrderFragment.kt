/*
 * Shows the driver's new-order notification switches for city, intercity and marketing push, and
 * passes the user's toggles to CityNotificationsViewModel. The starting switch states come from
 * the injected settings and user profile store, and the labels come from app structure sectors.
 * The view model answers with one-shot commands, delivered as a queued list, and with a view state
 * that drives the intercity switch. The fragment is the single check-change listener for all
 * switches and tells them apart by view id.
 */
package com.obsazo.taxi.rides.ui.driver.citynotification

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.component.AppComponentHolder
import app.driver.notification.CityNotificationsViewModel
import app.driver.notification.DriverNotificationViewState
import app.driver.notification.LoadingCommand
import app.driver.notification.NotificationType
import app.driver.notification.SwitcherState
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.databinding.FragmentDriverNotificationNewOrderBinding
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import javax.inject.Provider
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject

class DriverNotificationNewOrderFragment : BaseFragment(),
    CompoundButton.OnCheckedChangeListener {

    @Inject
    lateinit var notificationSettings: CityNotificationSettings

    @Inject
    lateinit var appStructure: AppStructureManager

    @Inject
    lateinit var user: UserProfileStore

    @Inject
    internal lateinit var viewModelProvider: Provider<CityNotificationsViewModel>

    private val binding by ViewBindingDelegate(this, FragmentDriverNotificationNewOrderBinding::class)

    /**
     * Uses a non-synchronized lazy, so viewModel is created on its first use and must be read from
     * one thread. The cast in the factory holds only because CityNotificationsViewModel is the
     * only class requested.
     */
    private val viewModel: CityNotificationsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object: ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                return viewModelProvider.get() as T
            }
        }).get(CityNotificationsViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to finish before onViewCreated reads the lateinit fields or viewModel,
        // otherwise those reads throw UninitializedPropertyAccessException.
        AppComponentHolder.appComponent.injectDriverNotificationNewOrder(this)
    }

    override val layoutRes: Int get() = R.layout.fragment_driver_notification_new_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }

        bindSwitches()

        // Each command is polled out of the list while being handled. If LiveData delivers the
        // same list again, it is empty, so no command runs twice.
        viewModel.viewCommands.observe(
            viewLifecycleOwner,
            ViewCommandObserver(::handleViewCommand))
    }

    override fun onStart() {
        super.onStart()
        // Rebinds the intercity label and state observer on every start, in addition to the first
        // binding done through bindSwitches.
        bindIntercitySwitch()
    }

    override fun onBackPressed(): Boolean {
        super.onBackPressed()
        viewModel.onBackPressed()
        return true
    }

    override fun onDestroy() {
        // Releases the view model's subscriptions when the fragment itself is destroyed, not its
        // view, and before the superclass teardown.
        viewModel.disposeSubscriptions()
        super.onDestroy()
    }

    private fun handleViewCommand(command: ViewCommand) {
        when (command) {
            is LoadingCommand -> setActivityLoading(command.isVisible)
            is SwitcherState -> setTypeChecked(command.isChecked, command.type)
        }
    }

    private fun setTypeChecked(isChecked: Boolean, notificationType: NotificationType) = with(binding) {
        when (notificationType) {
            NotificationType.CITY -> switchOne.setChecked(isChecked)
            NotificationType.INTERCITY -> switchTwo.setChecked(isChecked)
            NotificationType.MARKETING_PUSH -> switchThree.setChecked(isChecked)
        }
    }

    /**
     * Ids other than the three switches are ignored. The intercity switch goes through a
     * permission check instead of a direct setter.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (buttonView == null) return
        when (buttonView.id) {
            R.id.switchOne -> viewModel.setNotificationsEnabled(isChecked)
            R.id.switchTwo -> viewModel.checkNotificationsPermission(isChecked)
            R.id.switchThree -> viewModel.setMarketingPushEnabled(isChecked)
        }
    }

    private fun bindSwitches() {
        bindCitySwitch()
        bindIntercitySwitch()
        bindMarketingPush()
    }

    private fun bindCitySwitch() = with(binding) {
        val cityTitleSector =
            appStructure.getSector("driver", "appcity")

        // When the feature is off, the row is hidden and no listener is attached, so switchOne
        // never reports changes.
        if (notificationSettings.isNotificationSmartFeatureEnabledInCurrentCity()) {
            citySwitchLayout.visibility = View.VISIBLE
            switchOne.isChecked = user.isNotifyCity()
            switchOne.setOnCheckedChangeListener(this@DriverNotificationNewOrderFragment)
            labelOne.text = cityTitleSector?.title
        } else {
            citySwitchLayout.visibility = View.GONE
        }
    }

    private fun bindIntercitySwitch() = with(binding) {
        val intercityTitleSectorDriver =
            appStructure.getSector("driver", "appintercity")
        val intercityTitleSectorClient =
            appStructure.getSector("client", "appintercity")

        // Visibility depends on whether the client sector exists, while the label text is taken
        // from the driver sector.
        if (intercityTitleSectorClient != null) {
            labelTwo.text = intercityTitleSectorDriver?.title
        } else {
            notificationsNewOrderIntercityContainer.visibility = View.GONE
        }

        // distinctUntilChanged after map means setSwitchEnabled runs only when the flag flips. For
        // example, states with true, true, false call it twice, with true and then false.
        viewModel.viewState
            .map(::isSwitchEnabled)
            .distinctUntilChanged()
            .observe(viewLifecycleOwner ?: this@DriverNotificationNewOrderFragment) { setSwitchEnabled(it) }
    }

    private fun setSwitchEnabled(isEnabled: Boolean) = with(binding) {
        // Detaching the listener first keeps this programmatic change from calling
        // checkNotificationsPermission back into the view model. The listener is reattached
        // afterwards.
        switchTwo.setOnCheckedChangeListener(null)
        switchTwo.isChecked = isEnabled
        switchTwo.setOnCheckedChangeListener(this@DriverNotificationNewOrderFragment)
    }

    private fun bindMarketingPush() = with(binding){
        // When marketing push is off, its container is hidden and switchThree gets no listener.
        if(notificationSettings.isMarketingPushEnabled()){
            switchThree.isChecked = user.isMarketingPushEnabled()
            switchThree.setOnCheckedChangeListener(this@DriverNotificationNewOrderFragment)
        } else {
            notificationsMarketingPushContainer.visibility = View.GONE
        }
    }

    private fun isSwitchEnabled(state: DriverNotificationViewState): Boolean {
        return state.isIntercityNotificationsAllowed
    }

    private fun setActivityLoading(loading: Boolean) {
        (activity as? AbstractionAppCompatActivity)?.let { activity ->
            if (loading) activity.showLoadingOverlay() else activity.showLoader()
        }
    }

    private class ViewCommandObserver(
        private val consumer: (ViewCommand) -> Unit
    ) : Observer<LinkedList<ViewCommand>> {

        /**
         * Handles commands in first-in, first-out order. For example, a loading command queued
         * before a switch state is applied first.
         */
        override fun onChanged(commands: LinkedList<ViewCommand>) =
            commands.drainCommands()

        private fun Queue<ViewCommand>.drainCommands() {
            // poll returns null once the queue is empty, which ends the loop. Each command is
            // removed before the consumer runs.
            while (true) {
                val command = poll() ?: break
                consumer(command)
            }
        }
    }
}
