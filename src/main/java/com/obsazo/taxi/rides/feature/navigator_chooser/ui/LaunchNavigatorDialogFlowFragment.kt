/*
 * Runs a bottom-sheet flow that takes the driver from an order's route to a launched external
 * navigation app. The view model decides each step and emits view commands; this fragment carries
 * them out by swapping child dialogs into one container, copying text, showing toasts or starting
 * the chosen navigator. Child dialogs report back through result listeners registered under string
 * keys, and each listener turns its Bundle into a view model call that leads to the next command.
 * Injection has to happen in onAttach before the view model is first touched, and the route is
 * handed over only on the first creation of the view.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.argument
import app.common.getAppComponent
import app.common.setActivityResultListener
import app.common.showToast
import app.common.showToastRes
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.CopyToClipboard
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.DismissAction
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.OpenNavigator
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowNavigatorChooserDialog
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowNavigatorLimitDialog
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowNavigatorSaveDialog
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowToast
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.NavigatorChooserAction.ShowWaypointsDialog
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.navigator_dialog.NavigatorChooserFragment
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.notice_dialog.NavigatorLimitFragment
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.notice_dialog.NavigatorSaveFragment
import com.obsazo.taxi.rides.feature.navigator_chooser.ui.waypoints_dialog.WaypointsChooserFragment
import coreui.R as CoreR
import app.navigator2.NavigatorChooserComponentFactory
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import app.navigation6.NavigationAction
import navigatorchooser.R
import app.navigator3.WaypointItem
import app.navigator3.NavigatorChooserItem

class LaunchNavigatorDialogFlowFragment : BaseBottomSheetDialogFragment(), BackPressHandler {

    /**
     * Filled by the component in onAttach. The viewModel delegate below pulls its instance from
     * this provider, so it must be set before the first access to viewModel.
     */
    @Inject
    lateinit var viewModelProvider: Provider<NavigatorChooserViewModel>

    private val viewModel: NavigatorChooserViewModel by viewModels { viewModelProvider.get() }
    /**
     * Read from the arguments written by newInstance. The ARG_* keys in the companion must match
     * these delegates.
     */
    private val orderId by argument<Long>(ARG_ORDER_ID)
    private val route by argument<List<WaypointItem>>(ARG_ROUTE)

    override val layoutRes: Int get() = R.layout.launch_navigator_dialog_flow

    override fun onAttach(context: Context) {
        // Runs before super.onAttach, so the injected provider is ready before any later lifecycle
        // step reaches viewModel.
        NavigatorChooserComponentFactory.factory()
            .create(getAppComponent())
            .injectDialogFlowFragment(this)
        super.onAttach(context)
    }

    /**
     * Returning true reports the back press as handled, so back does not leave the flow here. The
     * flow closes only through DismissAction, CLOSE_DIALOG or launching a navigator.
     */
    override fun onBackPressed(): Boolean = true

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isDraggable = false

        // Skipped when state is restored, so recreating the view does not replay route selection
        // and restart the flow over the restored child dialogs.
        if (savedInstanceState == null) viewModel.onRouteSelected(route)

        // Each key must equal the one the child dialog uses for its result. The navigator chooser
        // reports under a literal key that differs from the tag it is shown with in
        // showNavigatorChooser.
        setActivityResultListener(WaypointsChooserFragment::class.java.simpleName) { onAddressSelected(it) }
        setActivityResultListener("DriverNavigatorChooserDialogITEM_SELECT_OUTSIDE_OBS") { onRememberNavigator(it) }
        setActivityResultListener(NavigatorSaveFragment::class.java.simpleName) { onSaveResult(it) }
        setActivityResultListener(NavigatorLimitFragment::class.java.simpleName) { onNavigatorLimitResult(it) }

        // Each emission is a queue. generateSequence keeps polling until the first null, so every
        // pending command is handled once, in order, and a consumed command is not replayed on the
        // next observation.
        viewModel.viewCommands.observe(viewLifecycleOwner) { vc ->
            generateSequence { vc.poll() }.forEach { handleCommand(it) }
        }
    }

    private fun handleCommand(command: ViewCommand) {
        @Suppress("UnsafeCallOnNullableType")
        when (command) {
            is ShowWaypointsDialog -> showWaypointsChooser(command.waypoints)

            is ShowNavigatorChooserDialog -> showNavigatorChooser(command.navigators)

            is ShowNavigatorSaveDialog -> showNavigatorSaveFragment(command.selectedNavigator)

            is ShowNavigatorLimitDialog -> showNavigatorLimit(
                command.selectedNavigator,
                command.areOtherNavigatorsAvailable
            )

            is CopyToClipboard -> copyToClipboard(command.clipData)

            is OpenNavigator -> {
                // Dismisses first and tolerates state loss, so the sheet also closes when this
                // runs after state was saved.
                dismissAllowingStateLoss()
                // Any exception from startActivity, such as no app handling the Intent, ends in
                // the error toast instead of a crash.
                kotlin.runCatching {
                    requireContext().startActivity(command.selectedNavigator)
                }.onFailure {
                    showToastRes(CoreR.string.navigator_launch_error)
                }
            }

            is ShowToast -> {
                // The resource text is resolved first and then passed through the command's
                // transformer, which can build the final wording around it.
                val message = requireContext().getString(command.messageResId)
                showToast(command.messageTransformer.invoke(message))
            }

            is DismissAction -> dismissAllowingStateLoss()
        }
    }

    /**
     * Обработчик выбора адреса навигации в диалоге [WaypointsChooserFragment].
     *
     * 1. Извлекает выбранный адрес из переданного Bundle
     * 2. Передает выбранный адрес во viewModel
     *
     * @param bundle Bundle, полученный из диалога выбора адреса, содержащий:
     *               - KEY_SELECTED_ADDRESS: выбранный адрес навигатора (WaypointItem)
     */
    private fun onAddressSelected(bundle: Bundle) {
        // The key must match what the waypoints dialog writes. A missing or null address leaves
        // the view model untouched, so the flow stays on that dialog.
        bundle.getParcelable<WaypointItem>("KEY_SELECTED_ADDRESS")
            ?.let {
                viewModel.onAddressSelected(it)
            }
    }

    /**
     * Обработчик возврата результата из диалога выбора навигатора
     *
     * 1. Извлекает выбранный пользователем навигатор из результата
     * 2. Извлекает флаг необходимости запоминания выбора
     * 3. Making request to save navigator
     *
     * @param bundle Bundle с результатом выбора, содержащий:
     *               - SELECTED_NAVIGATOR_INTENT: Intent выбранного навигатора
     *               - NEED_TO_REMEMBER_NAVIGATOR: флаг необходимости запоминания выбора
     */
    private fun onRememberNavigator(bundle: Bundle) {
        // An absent flag reads as false. An absent Intent drops the whole result, so nothing is
        // saved or opened.
        val needToRemember = bundle.getBoolean("NEED_TO_REMEMBER_NAVIGATOR")
        val navigatorIntent = bundle.getParcelable<Intent>("SELECTED_NAVIGATOR_INTENT")
        navigatorIntent?.let {
            viewModel.onNavigatorChosen(orderId, needToRemember, it)
        }
    }

    /**
     * Обрабатывает результат диалога выбора действия с сохраненным навигатором
     *
     * @param bundle Bundle с результатом диалога:
     *               - KEY_BUTTON_CHOICE_RESULT: действие пользователя (NavigationAction)
     *               - SELECTED_NAVIGATOR_INTENT: Intent выбранного навигатора
     *               - KEY_SELECTED_NAVIGATOR_ITEM: [WaypointItem] выбранного адреса
     */
    private fun onSaveResult(bundle: Bundle) {
        // Only the PROCEED branch reaches applyCurrentNavigator. The other actions are handled
        // inside workWithCurrentNavigatorResult.
        workWithCurrentNavigatorResult(bundle) { intent, address ->
            applyCurrentNavigator(intent, address)
        }
    }

    /**
     * Применяет выбранный навигатор к маршруту
     *
     * @param currentNavigator Intent навигатора, который нужно открыть
     * @param selectedAddress Адрес, выбранный для навигации
     */
    @Suppress("UNUSED_PARAMETER")
    private fun applyCurrentNavigator(currentNavigator: Intent, selectedAddress: WaypointItem) {
        // Only the Intent is forwarded; the address taken from the result is not used here.
        viewModel.onSaveNavigator(currentNavigator)
    }

    /**
     * Обрабатывает результат диалога ограничения навигатора
     *
     * @param bundle Bundle с результатом диалога:
     *               - KEY_BUTTON_CHOICE_RESULT: действие пользователя (NavigationAction)
     *               - SELECTED_NAVIGATOR_INTENT: Intent выбранного навигатора
     *               - KEY_SELECTED_NAVIGATOR_ITEM: [WaypointItem] выбранного адреса
     */
    private fun onNavigatorLimitResult(bundle: Bundle) {
        // On PROCEED, the limit dialog leads to copying the address and opening the navigator, not
        // to saving it.
        workWithCurrentNavigatorResult(bundle) { intent, address ->
            applySelectedAddress(intent, address)
        }
    }

    /**
     * Применяет выбранный адрес к навигатору
     *
     * @param currentNavigator Intent навигатора, к которому нужно применить адрес
     * @param selectedAddress Адрес, который нужно применить
     */
    private fun applySelectedAddress(currentNavigator: Intent, selectedAddress: WaypointItem) {
        viewModel.onCopyAndOpenNavigator(currentNavigator, selectedAddress)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showNavigatorSaveFragment(selectedNavigator: Intent) {
        val fragmentToShow =
            NavigatorSaveFragment.newInstance(selectedNavigator)
        // Shown with the class simple name as its tag, the same key its result listener uses.
        showFragment(fragmentToShow, NavigatorSaveFragment::class.java.simpleName)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showWaypointsChooser(waypoints: List<WaypointItem>) {
        val fragmentToShow = WaypointsChooserFragment.newInstance(waypoints)
        showFragment(fragmentToShow, WaypointsChooserFragment::class.java.simpleName)
    }

    private fun copyToClipboard(clipData: ClipData) {
        // Failures in fetching the service or setting the clip are caught and logged, and the view
        // model is told so it can react.
        runCatching {
            val clipboardManager = requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

            clipboardManager.setPrimaryClip(clipData)
        }.onFailure {
            Logger.d(it)
            viewModel.onClipboardError()
        }.onSuccess {
            // Reports the text of the first clip item, so the ClipData is expected to hold at
            // least one item.
            viewModel.onAddressNotified(clipData.getItemAt(0).text.toString())
        }
    }

    companion object {
        private const val ARG_ORDER_ID = "ARG_ORDER_ID"
        private const val ARG_ROUTE = "ARG_ROUTE"

        fun newInstance(
            orderId: Long,
            route: List<WaypointItem>
        ): LaunchNavigatorDialogFlowFragment {
            return LaunchNavigatorDialogFlowFragment().apply {
                // The keys here are the ones the orderId and route delegates read back.
                arguments = bundleOf(ARG_ORDER_ID to orderId, ARG_ROUTE to route)
            }
        }
    }

    private fun showFragment(fragmentToShow: Fragment, tag: String) {
        // If a child with this tag already exists, the call does nothing. A repeated command for
        // the same step is ignored, and the existing dialog keeps its old data.
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            val transaction = childFragmentManager.beginTransaction()

            // The fade is applied only when some child is already shown, so the first step appears
            // without a crossfade.
            if (childFragmentManager.fragments.isNotEmpty()) {
                transaction.setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            // replace keeps a single step in the container. commit is asynchronous, so the new
            // child is not attached yet when this returns.
            transaction.replace(R.id.container, fragmentToShow, tag)
                .commit()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun showNavigatorChooser(navigators: List<NavigatorChooserItem>) {
        val fragmentToShow = NavigatorChooserFragment.newInstance(navigators, false, false)
        // The tag differs from the key the chooser's result listener is registered under in
        // onViewCreated.
        showFragment(fragmentToShow, "DriverNavigatorChooserDialog")
    }

    private fun showNavigatorLimit(navigatorIntent: Intent, areOtherNavigatorsAvailable: Boolean) {
        val fragmentToShow = NavigatorLimitFragment.newInstance(
            navigatorIntent,
            areOtherNavigatorsAvailable
        )
        // The tag matches the key of the limit result listener.
        showFragment(fragmentToShow, NavigatorLimitFragment::class.java.simpleName)
    }

    /**
     * Обрабатывает выбор пользователем действия со своим навигатором
     *
     * @param bundle Bundle, полученный из flow выбора навигатора
     * @param onProceed Обработчик действия [NavigationAction.PROCEED],
     * вызывается только если из bundle удалось извлечь навигатор и адрес
     */
    @Suppress("UNUSED_PARAMETER")
    private fun workWithCurrentNavigatorResult(
        bundle: Bundle,
        onProceed: (Intent, WaypointItem) -> Unit
    ) {
        // Read untyped and cast safely. A missing value or a value of another type becomes null,
        // and the result is then ignored.
        val action = bundle.get("KEY_BUTTON_CHOICE_RESULT") as? NavigationAction
        val navigatorIntent = bundle.getParcelable<Intent>("SELECTED_NAVIGATOR_INTENT")
        val selectedAddress = navigatorIntent
            ?.apply {
                // Sets the class loader so the WaypointItem extra can be unparcelled. Any failure
                // while reading it yields a null address instead of an exception.
                setExtrasClassLoader(WaypointItem::class.java.classLoader)
            }
            ?.runCatching {
                getParcelableExtra<WaypointItem>("KEY_SELECTED_NAVIGATOR_ITEM")
            }?.getOrNull()

        when (action) {
            NavigationAction.PROCEED -> {
                // PROCEED needs an address. A non-null address can only come from a non-null
                // Intent, so the !! holds here.
                selectedAddress?.let { onProceed(navigatorIntent!!, it) }
            }
            NavigationAction.RETURN_TO_NAVIGATORS -> {
                // RETURN_TO_NAVIGATORS reloads the navigator list for the same address and is
                // skipped when no address could be read.
                selectedAddress?.let { viewModel.onLoadNavigatorsForAddress(it) }
            }
            // Closes the whole flow, whether or not an address was present.
            NavigationAction.CLOSE_DIALOG -> dismissAllowingStateLoss()
            null -> Unit // do nothing
        }
    }
}
