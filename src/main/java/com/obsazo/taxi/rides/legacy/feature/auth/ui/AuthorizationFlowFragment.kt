/*
 * Hosts the sign-in flow. It builds an auth component kept in a ViewModel, injects itself on
 * attach, and adds the phone-entry screen as a child fragment on first creation. Back presses,
 * info dialogs, new arguments, permission results and server selection are forwarded to
 * AuthorizationViewModel. Child screens call its public helpers to request the phone permission,
 * open web pages, show dialogs and toggle a full-flow progress dialog. Injection in onAttach must
 * happen before viewModel or legacyAuthorizationRouter is first read.
 */
package com.obsazo.taxi.rides.legacy.feature.auth.ui

import android.Manifest
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.createDialog
import auth.component.AuthComponentHolder
import auth.component.AuthComponentFactory as DaggerAuthComponent
import app.dialog.DialogCallback
import app.result.StringRes
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.enter_phone.AuthorizationEnterPhoneFragment
import com.obsazo.taxi.rides.legacy.feature.auth.ui.onboarding.OnboardingDialogFragment
import com.obsazo.taxi.rides.legacy.feature.auth.ui.server_api_list_dialog.ServerAPIListDialog
import web.AuthorizationDimens
import web.ViewIds
import web.WebNavigator

class AuthorizationFlowFragment :
    BaseFragment(),
    DialogCallback,
    ServerAPIListDialog.SelectionListener {

    /**
     * Filled by injectAuthorizationFlow in onAttach; reading viewModel before then throws because
     * this lateinit is still unset.
     */
    lateinit var viewModelProvider: AuthorizationViewModel.AuthorizationViewModelFactory

    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Uses the bundle newInstance stored under ARG_EXTRAS, or an empty Bundle when
                    // there are no arguments. The factory runs only when the ViewModelStore lacks
                    // an AuthorizationViewModel, so after recreation the existing instance is
                    // reused and extras are not read again.
                    val extras = arguments?.getBundle(ARG_EXTRAS) ?: Bundle()
                    return viewModelProvider.create(extras) as T
                }
            },
        )[AuthorizationViewModel::class.java]
    }

    lateinit var legacyAuthorizationRouter: WebNavigator

    // The auth component is held in a ViewModel so it is scoped to this fragment's ViewModelStore
    private val authComponentHolder by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Runs once per ViewModelStore, so the same component survives configuration
                    // changes instead of being rebuilt on each attach.
                    val component = DaggerAuthComponent.factory().create(coreProvider)
                    return AuthComponentHolder(component) as T
                }
            },
        )[AuthComponentHolder::class.java]
    }

    override val layoutRes: Int = AuthorizationDimens.layoutRes

    companion object {

        fun newInstance(bundle: Bundle?) =
            AuthorizationFlowFragment().apply {
                arguments = bundleOf(
                    ARG_EXTRAS to bundle
                )
            }

        private const val ARG_EXTRAS = "ARG_EXTRAS"

        private const val PHONE_PERMISSION_REQUEST_CODE = 104
    }

    /*region init*/
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills viewModelProvider and legacyAuthorizationRouter; any earlier access to either
        // lateinit field would throw.
        authComponentHolder.component.injectAuthorizationFlow(this)
    }
    /*endregion*/

    /*region screen states*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the phone screen itself, so adding
        // it again would stack a second copy in the container.
        if (savedInstanceState == null) {
            showEnterPhoneFragment()
        }
    }
    /*endregion*/
    override fun dismiss() {
        // Back handling is left to the view model rather than closing the fragment here.
        viewModel.onBackPressed()
    }

    private fun showEnterPhoneFragment() {
        childFragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, AuthorizationEnterPhoneFragment())
            .commit()
    }

    fun checkPhonePermission() {
        // When READ_PHONE_STATE is already granted nothing happens; otherwise the view model
        // decides how to show its permission dialog.
        if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            viewModel.showPermissionDialog()
        }
    }

    private fun hasPermission(permissionType: String) = ContextCompat.checkSelfPermission(
        requireContext(),
        permissionType
    ) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == PHONE_PERMISSION_REQUEST_CODE) {
            // An empty result array means the request was interrupted; both that and a denial lead
            // to onboarding, while a grant needs no further step.
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                viewModel.showOnboarding()
            }
        } else {
            // Other request codes are not handled here and go to the base implementation.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun showInfo(info: SimpleInfoDialogData) {
        viewModel.onErrorInfo(info)
    }

    override fun saveState(newBundle: Bundle) {
        viewModel.onNewArguments(newBundle)
    }

    // region Legacy Authorization Flow
    fun requestPhonePermission() {
        // The answer comes back through onRequestPermissionsResult under
        // PHONE_PERMISSION_REQUEST_CODE.
        requestPermissions(
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            PHONE_PERMISSION_REQUEST_CODE
        )
    }

    fun isSubmitAction(keyEvent: KeyEvent?, actionId: Int): Boolean {
        // Counts only the key-down of Enter, so one press is not handled twice. For example, Enter
        // with ACTION_UP and actionId IME_ACTION_NEXT gives false, while IME_ACTION_DONE gives
        // true whatever the key event is.
        return (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER &&
            keyEvent.action == KeyEvent.ACTION_DOWN) ||
            (actionId == EditorInfo.IME_ACTION_DONE)
    }

    fun moveTaskToBack(nonRoot: Boolean) {
        requireActivity().moveTaskToBack(nonRoot)
    }

    fun openWebPage(url: String, title: String) {
        legacyAuthorizationRouter.openWebPage(url, title, requireContext())
    }

    fun showServerApiList() {
        ServerAPIListDialog().show(childFragmentManager, "serverAPIListDialog")
    }

    fun openExternal() {
        legacyAuthorizationRouter.openExternal(requireContext())
    }

    fun showOnboarding(mainText: String, buttonText: String) {
        OnboardingDialogFragment.newInstance(mainText, buttonText)
            .show(childFragmentManager, "OnboardingDialogFragment")
    }

    override fun onSelectionDone() {
        // A server was picked in ServerAPIListDialog, so the view model reloads its state from the
        // repository.
        viewModel.updateStateFromRepository()
    }
    // endregion

    private var flowProgress: Dialog? = null

    /**
     * Shows or hides the progress that covers the whole sign-in flow while a request runs; the
     * phone and code screens drive it through their progress commands.
     */
    fun setFlowProgress(isVisible: Boolean) {
        if (isVisible) {
            // The null check keeps repeated show calls from stacking several dialogs; one stays up
            // until hidden.
            if (flowProgress == null) {
                flowProgress = Dialog(requireContext()).apply {
                    // The user cannot close it with back while a request is running.
                    setCancelable(false)
                    setContentView(ProgressBar(context))
                    // Clears the dialog background so only the spinner is visible over the screen.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    show()
                }
            }
        } else {
            flowProgress?.dismiss()
            // Reset so the next show call creates a fresh dialog.
            flowProgress = null
        }
    }

    fun showFlowProgress() = setFlowProgress(true)

    fun hideFlowProgress() = setFlowProgress(false)

    override fun onDestroyView() {
        // Dismisses the dialog before the view goes away so it does not outlive the fragment's
        // window.
        setFlowProgress(false)
        super.onDestroyView()
    }

    fun showDialog(text: String, title: String) {
        requireContext().createDialog(
            title = title,
            message = text,
            positiveText = getString(StringRes.positiveButtonText),
            canBackKeyPressed = false
        ).show()
    }
}
