/*
 * Builds a notice screen for one navigator app. Subclasses supply the intent, whether the negative
 * button offers a return to the list, and how the app name is shown. The base wires both buttons
 * and reports the choice. On view creation the buttons get their labels and listeners, and the
 * app's label and icon are looked up from the intent's package. Each click sends the navigator
 * intent with a NavigationAction: PROCEED for the positive button, and RETURN_TO_NAVIGATORS or
 * CLOSE_DIALOG for the negative one.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.notice_dialog

import app.common.sendActivityResult as sendFragmentResult
import app.common.setDebouncedClickListener
import app.common.showToastRes as showToast
import app.navigation6.NavigationAction
import app.navigator.LayoutRes
import app.result.StringRes
import databinding.NavigatorChooserFragmentNoticeBinding
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate

/**
 * Base fragment that shows the chosen navigator app and passes the user's button choice
 * back as a fragment result under the fragment's tag.
 * */
abstract class BaseNavigatorNoticeFragment : BaseFragment() {

    override val layoutRes: Int = LayoutRes.navigatorChooserFragmentNotice
    protected val binding: NavigatorChooserFragmentNoticeBinding by ViewBindingDelegate(
        this,
        NavigatorChooserFragmentNoticeBinding::class
    )

    protected abstract fun isReturnToNavigatorsShown(): Boolean
    protected abstract fun getNavigatorIntent(): Intent
    protected abstract fun showNavigatorName(appName: String)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            noticeButtonPositive.setText(StringRes.navigatorNoticeProceed)
            noticeButtonPositive.setDebouncedClickListener { onPositiveClicked(it) }
            // Chosen once per view creation, so the negative button's label and the action it
            // sends always match.
            val navigationActionOnNegativeButtonClicked: NavigationAction
            if (isReturnToNavigatorsShown()) {
                noticeButtonNegative.setText(StringRes.navigatorNoticeReturnToNavigators)
                navigationActionOnNegativeButtonClicked = NavigationAction.RETURN_TO_NAVIGATORS
            } else {
                noticeButtonNegative.setText(StringRes.close)
                navigationActionOnNegativeButtonClicked = NavigationAction.CLOSE_DIALOG
            }
            noticeButtonNegative.setDebouncedClickListener {
                onNegativeClicked(
                    navigationActionOnNegativeButtonClicked,
                    it
                )
            }
            // Show the navigator app's label and icon; a lookup failure ends in a toast
            runCatching {
                // If the intent names no package, nothing is loaded and no toast shows. An
                // uninstalled package makes getApplicationInfo throw NameNotFoundException, and a
                // missing argument makes getNavigatorIntent throw; both end in the toast.
                val pack: PackageManager = requireContext().packageManager
                val packagePlayStore = getNavigatorIntent().`package`
                packagePlayStore?.let {
                    val app = pack.getApplicationInfo(packagePlayStore, 0)
                    val name = app.loadLabel(pack).toString()
                    navigationIcon.setImageDrawable(app.loadIcon(pack))
                    showNavigatorName(name)
                }
            }.onFailure {
                showToast(StringRes.navigatorAppError)
            }
        }
    }


    private fun onPositiveClicked(view: View) {
        // With a null tag the click sends nothing, because the tag is the key the result is sent
        // under.
        tag?.let {
            sendFragmentResult(
                it,
                KEY_NAVIGATOR_INTENT to getNavigatorIntent(),
                KEY_BUTTON_CHOICE_RESULT to NavigationAction.PROCEED,
            )
        }
    }

    private fun onNegativeClicked(action: NavigationAction, view: View) {
        tag?.let {
            sendFragmentResult(
                it,
                KEY_NAVIGATOR_INTENT to getNavigatorIntent(),
                KEY_BUTTON_CHOICE_RESULT to action,
            )
        }
    }

    companion object {
        /**
         * Bundle keys of the sent result: the receiver reads the intent and the NavigationAction
         * under these names.
         */
        const val KEY_NAVIGATOR_INTENT = "SELECTED_NAVIGATOR_INTENT"
        const val KEY_BUTTON_CHOICE_RESULT = "KEY_BUTTON_CHOICE_RESULT"
    }
}
