/*
 * Hosts the navigator chooser list under a titled toolbar and drives it from the view model's
 * state. Its title, hint flag and city-sector flag are read lazily from the arguments set by
 * newInstance. Injection runs in onAttach, so the injected factory is ready before the view model
 * is first resolved. Each onResume asks the view model for a fresh list. The first state adds the
 * child list fragment, and later states are sent to that child as results. Choices the child
 * reports come back through the result listener to the view model.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.settings

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.sendActivityResult
import app.common.setActivityResultListener
import app.common.showToastRes as showToast
import app.navigator2.NavigatorChooserComponentFactory
import android.content.Context
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.feature.navigator_chooser.R
import com.obsazo.taxi.rides.feature.navigator_chooser.databinding.NavigatorChooserFragmentSettingsBinding
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.navigator_dialog.NavigatorChooserFragment
import javax.inject.Inject
import navigator.NavigatorChooserOptionsState

class NavigatorChooserOptionsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelProvider: NavigatorChooserViewModel.NavigatorChooserViewModelFactory

    /**
     * Read on first access, so arguments must already be set. A missing key throws
     * IllegalArgumentException, and a value of the wrong type throws ClassCastException.
     */
    private val title: Int by lazy {
        val value = requireArguments().get("ARG_TITLE")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_TITLE\"")
        value as? Int
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_TITLE\" to ${Int::class.javaObjectType}")
    }

    /**
     * Passed into the view model factory, so this argument is needed as soon as viewModel is first
     * touched.
     */
    private val showIntegratedHint: Boolean by lazy {
        val value = requireArguments().get("ARG_SHOW_INTEGRATED_HINT")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_SHOW_INTEGRATED_HINT\"")
        value as? Boolean
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_SHOW_INTEGRATED_HINT\" to ${Boolean::class.javaObjectType}")
    }

    private val isCitySector: Boolean by lazy {
        val value = requireArguments().get("ARG_IS_CITY_SECTOR")
            ?: throw IllegalArgumentException("The Fragment $this does not have an argument with the key \"ARG_IS_CITY_SECTOR\"")
        value as? Boolean
            ?: throw ClassCastException("Can't cast an argument with the key \"ARG_IS_CITY_SECTOR\" to ${Boolean::class.javaObjectType}")
    }

    /**
     * The anonymous factory ignores modelClass and always builds through the injected factory.
     * ViewModelProvider keeps one instance for this fragment, so it only calls the factory when no
     * instance is stored yet.
     */
    private val viewModel: NavigatorChooserViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelProvider.create(showIntegratedHint) as T
            }).get(NavigatorChooserViewModel::class.java)
    }

    private val binding: NavigatorChooserFragmentSettingsBinding by ViewBindingDelegate(
        this,
        NavigatorChooserFragmentSettingsBinding::class
    )

    override val layoutRes: Int
        get() = R.layout.navigator_chooser_fragment_settings

    /**
     * Injection comes before super.onAttach so that viewModelProvider is set before any later
     * lifecycle callback reads viewModel.
     */
    override fun onAttach(context: Context) {
        NavigatorChooserComponentFactory
            .factory()
            .create(coreProvider)
            .injectOptionsFragment(this)
        super.onAttach(context)
    }

    /**
     * Returns true in both branches, so the back press is always consumed here. In a city sector
     * the exit is left to whoever listens for the result key, and otherwise the router closes the
     * screen.
     */
    override fun onBackPressed(): Boolean {
        if(isCitySector){
            sendActivityResult("NavigatorChooserOptionsFragmentKEY_BACK_PRESSED")
        }else {
            viewModel.onBackPressed()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is rebuilt each time the screen comes back to the
        // foreground.
        viewModel.loadChooserItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setTitle(title)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // Null states are skipped, and the observer stops with the view lifecycle.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { it?.handleState() })
        // Results the child list sends under this key are forwarded to the view model as a Bundle.
        setActivityResultListener(
            "DriverNavigatorChooserDialogITEM_SELECT_OUTSIDE_OBS",
            viewModel::onNavigatorChooserResult,
        )
    }

    private fun NavigatorChooserOptionsState.handleState() {
        // An empty list has nothing to choose from, so the screen shows a toast and leaves. The
        // return stops the child from being added.
        if (navigatorItemList.isEmpty()) {
            showToast(R.string.location_map_navigators_dialog_empty)
            onBackPressed()
            return
        }
        // The tag lookup decides between the first show and an update. An existing child gets the
        // new list as a result instead of being replaced.
        val dialog =
            childFragmentManager.findFragmentByTag("DriverNavigatorChooserDialog")
        if (dialog == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    NavigatorChooserFragment.newInstance(navigatorItemList, true,needToSaveNavigator),
                    "DriverNavigatorChooserDialog"
                )
                .commit()
        } else {
            sendActivityResult(
                "DriverNavigatorChooserDialogITEM_SELECT_INSIDE_OBS",
                "KEY_NAVIGATORS" to navigatorItemList,
                "NEED_TO_REMEMBER_NAVIGATOR" to needToSaveNavigator
            )
        }

    }

    companion object {
        /**
         * Supply all three values, because each lazy getter throws when its key is absent.
         */
        fun newInstance(title: Int, showIntegratedHint: Boolean, isCitySector: Boolean): Fragment {
            val fragment: Fragment = NavigatorChooserOptionsFragment()
            fragment.arguments = bundleOf(
                "ARG_TITLE" to title,
                "ARG_SHOW_INTEGRATED_HINT" to showIntegratedHint,
                "ARG_IS_CITY_SECTOR" to isCitySector,
            )
            return fragment
        }
    }
}
