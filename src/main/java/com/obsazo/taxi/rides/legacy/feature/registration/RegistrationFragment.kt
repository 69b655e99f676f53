/*
 * Hosts the registration flow as a container whose child screens are swapped by a Cicerone
 * navigator inside the registration container view. On attach it gets a ComponentViewModel from
 * its own ViewModelStore, builds a DI component from the fragment arguments and the app's data
 * sources, and injects the presenter and navigator holder. The presenter is attached in
 * onViewCreated and drives navigation and results. The navigator is set only between onResume and
 * onPause. Back presses and the progress indicator go to the current child when it is a
 * RegBaseFragment.
 */
package com.obsazo.taxi.rides.legacy.feature.registration

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.registration2.ItemLayouts
import app.registration2.RegistrationPresenter
import app.registration2.RegistrationView
import app.registration2.VerificationEmailCallbacks
import app.registration2.ViewIds
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import app.driverorder.convert.DataSourceProvider as RepositoryApplication
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import com.github.terrakok.cicerone.NavigatorHolder
import feature.registration.di.ComponentViewModel
import feature.registration.di.RegistrationComponent as DaggerRegistrationComponent
import javax.inject.Inject
import app.registration.ActivityMode
import app.registration.RegistrationMode
import com.github.terrakok.cicerone.androidx.AppNavigator

class RegistrationFragment : BaseFragment(), RegistrationView, BackPressHandler {

    @Inject
    lateinit var presenter: RegistrationPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Read lazily on first access, which happens when the factory builds the component; it throws
     * if the argument is missing or is not a HashMap.
     */
    private val additionalParams by lazy(AdditionalParamsProvider(this, "ARG_ADDITIONAL_PARAMS"))
    /**
     * NONE skips locking because the value is first read in onAttach on the main thread. Because
     * the ViewModelStore keeps the instance, a recreated fragment reuses the same component.
     */
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        RegistrationViewModelProvider(owner = this, fragment = this)
    )
    private var host: VerificationEmailCallbacks? = null
    /**
     * Re-read from the arguments on every access; falls back to REGISTRATION when the argument is
     * absent or of another type.
     */
    private val activityMode: ActivityMode
        get() = (arguments?.getSerializable("ARG_ACTIVITY_MODE") as? ActivityMode)
            ?: ActivityMode.REGISTRATION
    /**
     * Falls back to NEW_USER when the argument is absent or of another type.
     */
    private val regMode: RegistrationMode
        get() = (arguments?.getSerializable("ARG_REG_MODE") as? RegistrationMode)
            ?: RegistrationMode.NEW_USER

    override val layoutRes: Int = ItemLayouts.registrationFragment

    /**
     * Does nothing when the fragment is not attached to an activity; otherwise it finishes the
     * activity with OK for true and CANCELED for false.
     */
    override fun setResult(result: Boolean) {
        activity?.let {
            it.setResult(if (result) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            it.finish()
        }
    }

    override fun showRetry() {
        // In REGISTRATION mode a retry ends the activity with RESULT_OK; in any other mode it asks
        // the presenter to open the navigation drawer.
        if (ActivityMode.REGISTRATION == activityMode)
            setResult(true)
        else
            presenter.openNavDrawer()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before any lifecycle method uses the lateinit presenter or navigatorHolder;
        // requireContext inside the factory works here because the fragment is already attached.
        viewModel.component.inject(this)
        // Stays null when the activity does not implement VerificationEmailCallbacks.
        host = activity as? VerificationEmailCallbacks
    }

    /**
     * Falls back to super only when no RegBaseFragment child is in the container; a child that
     * returns false makes this return false too.
     */
    override fun onBackPressed(): Boolean =
        findRegBaseFragment()?.onBackPressed() ?: super.onBackPressed()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Starts the presenter job before the view is inflated; onDestroyView cancels it.
        presenter.initJob()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        // The job is cancelled before the view is torn down, and the presenter is detached only
        // after super has run.
        presenter.cancelJob()
        super.onDestroyView()
        presenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    override fun onPause() {
        // Removing the navigator while paused keeps Cicerone commands from running against this
        // fragment's child manager.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A fresh navigator is built on each resume because it holds the current activity.
        navigatorHolder.setNavigator(createNavigator())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets(view.findViewById(ViewIds.registrationContainer))
        presenter.attachView(this)
        // Pushes the current screen only when no child exists, so child fragments restored after
        // recreation are not stacked a second time.
        if (childFragmentManager.fragments.isEmpty()) presenter.navigateToCurrentScreen()
    }

    override fun setProgressVisible(isVisible: Boolean) {
        findRegBaseFragment()?.setProgressVisible(isVisible)
    }

    /**
     * Uses childFragmentManager, so every screen becomes a child placed in the registration
     * container.
     */
    private fun createNavigator(): RegistrationNavigator =
        RegistrationNavigator(requireActivity(), ViewIds.registrationContainer, childFragmentManager)

    private fun findRegBaseFragment(): RegBaseFragment? =
        childFragmentManager.findFragmentById(ViewIds.registrationContainer) as? RegBaseFragment

    private fun setupInsets(rootView: View?) {
        rootView?.let { ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets -> applyWindowInsets(view, insets) } }
    }

    class RegistrationNavigator(
        activity: FragmentActivity,
        containerId: Int,
        manager: FragmentManager
    ) :
        AppNavigator(activity, containerId, manager)

    companion object {

        /**
         * Creates a [RegistrationFragment] with [regMode] and [activityMode]
         */
        fun newInstance(
            regMode: RegistrationMode,
            activityMode: ActivityMode,
            additionalParams: HashMap<String, Any?> = hashMapOf()
        ): RegistrationFragment {
            val fragment = RegistrationFragment()
            val bundle = Bundle()
            bundle.putSerializable("ARG_REG_MODE", regMode)
            bundle.putSerializable("ARG_ACTIVITY_MODE", activityMode)
            // The default empty map means fragments built here never make AdditionalParamsProvider
            // throw.
            bundle.putSerializable("ARG_ADDITIONAL_PARAMS", additionalParams)
            fragment.arguments = bundle
            return fragment
        }

        // Pads the container: top from the first inset type, bottom from the larger of both bottoms.
        private fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val primaryInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val secondaryInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Example: a 48px nav bar and a 300px keyboard give a bottom padding of 300. With the
            // keyboard hidden its bottom inset is 0, so the padding is 48.
            view.updatePadding(
                top = primaryInsets.top,
                bottom = maxOf(primaryInsets.bottom, secondaryInsets.bottom)
            )
            // Returning CONSUMED stops the container's children from also applying these insets.
            return WindowInsetsCompat.CONSUMED
        }
    }

    // Reads the argument under [key], failing when it is missing or not a HashMap.
    @Suppress("UNCHECKED_CAST")
    private class AdditionalParamsProvider(
        private val fragment: Fragment,
        private val key: String,
    ) : () -> HashMap<String, Any?> {
        override fun invoke(): HashMap<String, Any?> {
            // requireArguments throws IllegalStateException when the fragment has no arguments
            // bundle at all.
            val value = fragment.requireArguments().get(key)
                ?: throw IllegalArgumentException(
                    "The Fragment $fragment does not have an argument with the key \"$key\""
                )
            return value as? HashMap<String, Any?>
                ?: throw ClassCastException(
                    "Can't cast an argument with the key \"$key\" to ${HashMap::class.java}"
                )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private class RegistrationViewModelProvider(
        private val owner: ViewModelStoreOwner,
        private val fragment: RegistrationFragment,
    ) : () -> ComponentViewModel {
        /**
         * ViewModelProvider returns the stored instance if one exists, so the factory and the
         * component are built once per ViewModelStore.
         */
        override fun invoke(): ComponentViewModel {
            val factory = RegistrationViewModelFactory(fragment)
            return ViewModelProvider(owner, factory).get(ComponentViewModel::class.java)
        }

        private class RegistrationViewModelFactory(val fragment: RegistrationFragment) :
            ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {

                // The cast throws ClassCastException unless the Application implements
                // RepositoryApplication.
                val dataSources = (fragment.requireContext().applicationContext as RepositoryApplication).dataSources
                // The modes and params are taken from the arguments once, at creation; because the
                // component is cached in the ViewModel, later reads of the arguments do not reach
                // it.
                val component = DaggerRegistrationComponent.factory().create(
                    fragment.coreProvider,
                    fragment.regMode,
                    fragment.activityMode,
                    fragment.additionalParams,
                    dataSources
                )
                val viewModel = ComponentViewModel(component)
                // Always returns a ComponentViewModel whatever modelClass is requested; here it is
                // only ever asked for ComponentViewModel.
                return viewModel as T
            }
        }
    }
}
