/*
 * Shows a limit notice for one navigator. newInstance stores the intent and the other-navigators
 * flag in the arguments bundle. Both are read lazily on first access, from onViewCreated or a
 * click, so a wrong or missing argument fails only then.
 */
package com.obsazo.taxi.rides.feature.navigator_chooser.ui.notice_dialog

import android.content.Intent
import androidx.core.os.bundleOf
import app.result.StringRes

/**
 * Notice about a limitation of the chosen navigator.
 * Proceeding with the chosen navigator is available.
 * */
class NavigatorLimitFragment : BaseNavigatorNoticeFragment() {

    /**
     * JvmName renames this property's getter so it does not clash on the JVM with the overridden
     * getNavigatorIntent().
     */
    @get:JvmName("navigatorIntentValue")
    private val navigatorIntent: Intent by lazy(NavigatorLimitIntentArgument(this, ARG_NAVIGATOR_INTENT))
    private val otherNavigatorsAvailable: Boolean by lazy(
        NavigatorLimitBooleanArgument(this, ARG_ARE_OTHER_NAVIGATORS_AVAILABLE)
    )

    /**
     * Drives the negative button: true sends RETURN_TO_NAVIGATORS, and false sends CLOSE_DIALOG.
     */
    override fun isReturnToNavigatorsShown(): Boolean = otherNavigatorsAvailable
    override fun getNavigatorIntent() = navigatorIntent

    override fun showNavigatorName(appName: String) {
        // Replaces each "{navigator}" in the title with the app label; a title without the
        // placeholder stays unchanged.
        binding.noticeTitle.text = getString(StringRes.navigatorLimitTitle)
            .replace("{navigator}", appName)
        binding.noticeDescription.setText(StringRes.navigatorLimitDescription)
    }

    companion object {
        private const val ARG_NAVIGATOR_INTENT = "ARG_NAVIGATOR_INTENT"
        private const val ARG_ARE_OTHER_NAVIGATORS_AVAILABLE = "ARG_ARE_OTHER_NAVIGATORS_AVAILABLE"

        fun newInstance(
            navigatorIntent: Intent,
            otherNavigatorsAvailable: Boolean
        ): NavigatorLimitFragment =
            NavigatorLimitFragment().apply {
                arguments = bundleOf(
                    ARG_NAVIGATOR_INTENT to navigatorIntent,
                    ARG_ARE_OTHER_NAVIGATORS_AVAILABLE to otherNavigatorsAvailable,
                )
            }
    }
}
