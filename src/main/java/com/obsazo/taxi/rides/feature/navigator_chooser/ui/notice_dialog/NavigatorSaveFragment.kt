/*
 * Shows a save notice for one navigator, whose intent is written to the arguments bundle by
 * newInstance and read lazily on first use. Because isReturnToNavigatorsShown returns a constant
 * true, the negative button here always sends RETURN_TO_NAVIGATORS and never CLOSE_DIALOG.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.notice_dialog

import android.content.Intent
import androidx.core.os.bundleOf
import app.result.StringRes

/**
 * Notice shown for saving the chosen navigator.
 * Returning to the navigator list is always offered.
 * */
class NavigatorSaveFragment : BaseNavigatorNoticeFragment() {

    private val returnToNavigators: Boolean = true

    /**
     * JvmName keeps this getter from clashing on the JVM with getNavigatorIntent().
     */
    @get:JvmName("navigatorIntentValue")
    private val navigatorIntent: Intent by lazy(NavigatorSaveIntentArgument(this, ARG_NAVIGATOR_INTENT))

    override fun isReturnToNavigatorsShown(): Boolean = returnToNavigators

    override fun getNavigatorIntent() = navigatorIntent
    override fun showNavigatorName(appName: String) {
        // Substitutes the app label for each "{navigator}" in the save title.
        binding.noticeTitle.text = getString(StringRes.navigatorSaveTitle)
            .replace("{navigator}", appName)
        binding.noticeDescription.setText(StringRes.navigatorSaveDescription)
    }

    companion object {
        private const val ARG_NAVIGATOR_INTENT = "ARG_NAVIGATOR_INTENT"

        fun newInstance(navigatorIntent: Intent): NavigatorSaveFragment =
            NavigatorSaveFragment().apply {
                arguments = bundleOf(
                    ARG_NAVIGATOR_INTENT to navigatorIntent,
                )
            }
    }
}
