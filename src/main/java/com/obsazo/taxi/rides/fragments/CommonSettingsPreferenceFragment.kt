/*
 * Builds the app's shared settings screen: it finds preference rows by key and attaches summaries,
 * confirmation dialogs, analytics events and router navigation to them, while subclasses supply
 * the rows and the about action. Every lateinit dependency must be assigned before onCreate runs,
 * because onCreate reads the profile store and binds rows at once. Binding follows the lifecycle:
 * onCreate binds the static rows and subscribes to profile changes, onViewCreated fills the
 * night-mode summary, and onStart rebinds the navigators row each time the screen becomes visible.
 * The profile subscription is released in onDestroy.
 */
package com.obsazo.taxi.rides.fragments

import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.ThemeModeType
import com.obsazo.taxi.rides.ui.changephone.ChangePhoneActivity
import com.github.terrakok.cicerone.Router
import app.common.createDialog
import app.common.emptyString
import app.common.localeKey
import app.common.orDefault
import app.coroutines.launchCatching
import app.util.DeviceInfo
import features.FeatureToggler
import app.ride.ui.RuLocaleMigration
import logout.LogoutManager
import navigation.model.NavigatorSettingsParams
import app.navigator.ExternalNavigatorHelper
import app.network.model.LogoutReason
import app.prefs.AppConfigPrefs
import app.prefs.PreferenceCleaner
import app.prefs.booleanKey as preferenceKey
import screens.FormatScreen
import screens.LocaleScreen
import screens.NavigatorSettingsScreen
import screens.ThemeModeScreen

abstract class CommonSettingsPreferenceFragment : PreferenceFragmentCompat() {

    lateinit var appConfiguration: AppConfiguration
    lateinit var analytics: AnalyticsManager
    lateinit var dataStoreFacade: PreferenceCleaner

    lateinit var featureToggler: FeatureToggler
    lateinit var logoutBanHandler: LogoutManager

    /**
     * Holds the profile subscription from onCreate so onDestroy can dispose it and stop summary
     * updates after the fragment is gone.
     */
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    lateinit var user: UserProfileStore
    lateinit var router: Router

    lateinit var firstProvider: javax.inject.Provider<*>
    lateinit var secondProvider: javax.inject.Provider<*>
    lateinit var appDeviceInfo: DeviceInfo

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Preference rows persist their values to this named shared preferences file instead of
        // the default one.
        preferenceManager.sharedPreferencesName = "AppConfigurationPreferences"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: PreferenceFragmentCompat.onCreate calls onCreatePreferences, which
        // builds the screen that the findPreference calls below search.
        super.onCreate(savedInstanceState)
        // Each profile emission is handled on the main thread, because it changes a preference
        // summary shown in the UI.
        disposable = user.getProfileSubject()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                bindProfilePhoneAndName()
            }

        bindPreferences()
        bindServerApiAndNightMode()
    }

    private fun bindProfilePhoneAndName() {
        findPreference<Preference>("changenumber")?.apply {
            summary = "+${user.phone}"
        }
    }

    /**
     * Maps the stored theme mode to a summary. Light and night have their own strings, and any
     * other value shows the auto label. It runs from onViewCreated, apart from the click binding.
     */
    private fun bindNightModePreference() {
        val preferences = AppConfigPrefs.get(requireContext())
        findPreference<Preference>("night_mode")?.apply {
            val type = preferences.themeModeType
            val resId = when (type) {
                ThemeModeType.LIGHT_MODE -> R.string.theme_mode_day
                ThemeModeType.NIGHT_MODE -> R.string.theme_mode_night
                else -> R.string.theme_mode_auto
            }
            setSummary(resId)
        }
    }

    private fun bindServerApiAndNightMode() {
        // The server API switch is removed from the screen
        (findPreference<Preference>("server_api") as? ListPreference)?.let {
            // The row is removed only when it exists as a ListPreference, so the server API choice
            // is never shown on this screen.
            preferenceScreen.removePreference(it)
        }

        findPreference<Preference>("night_mode")?.apply {
            setOnPreferenceClickListener { _ ->
                router.navigateTo(ThemeModeScreen)
                true
            }
        }
    }

    private fun bindNavigatorsPreference() {
        // Whether this row is shown and where it leads depends on whether any external navigator
        // app resolves on the device and on the navigator-chooser toggle. It runs on every
        // onStart, so the summary and listener are set again each time.
        findPreference<Preference>("navigators")?.let { navigatorsPreference ->
            val isNavigatorsEnabled = ExternalNavigatorHelper
                .hasNavigatorApp(getContext().packageManager, appDeviceInfo::resolveActivities)

            if (featureToggler.isNavigatorChooserEnabled) {
                // With the chooser enabled, the summary and click listener are set only after the
                // default navigator label is resolved in this coroutine. Until then, the row has
                // no click action.
                lifecycleScope.launchCatching {
                    val label = ExternalNavigatorHelper
                        .resolveDefaultNavigatorLabel(
                            getContext().packageManager,
                            appDeviceInfo,
                            dataStoreFacade
                        )
                    navigatorsPreference.summary = navigatorChooserLabel(isNavigatorsEnabled, label)
                    navigatorsPreference.setOnPreferenceClickListener {
                        router.navigateTo(
                            NavigatorSettingsScreen(
                                NavigatorSettingsParams(
                                    isExternalNavigatorVisible = isNavigatorsEnabled
                                )
                            )
                        )
                        true
                    }
                }
            } else {
                if (isNavigatorsEnabled) {
                    navigatorsPreference.setOnPreferenceClickListener {
                        router.navigateTo(
                            ExternalNavigatorHelper.createNavigatorScreen(
                                R.string.pref_navigators_default_selected,
                                false
                            )
                        )
                        true
                    }
                } else {
                    // With the chooser off and no navigator app installed, the row has nothing to
                    // open, so it is taken off the screen.
                    preferenceScreen.removePreference(navigatorsPreference)
                }
            }
        }
    }

    private fun bindPreferences() {
        findPreference<Preference>("changenumber")?.apply {
            summary = "+${user.phone}"
            // Tapping asks for confirmation first. Only the positive answer opens
            // ChangePhoneActivity.
            setOnPreferenceClickListener { _ ->
                requireContext().createDialog(
                    message = getString(R.string.SureReplaceNumber),
                    positiveText = getString(R.string.Yes),
                    negativeText = getString(R.string.No),
                    positiveCallback = { _, _ ->
                        activity?.startActivity(
                            Intent(
                                activity,
                                ChangePhoneActivity::class.java
                            )
                        )
                    }
                ).show()

                // The click event is tracked on every tap, whichever answer the user then gives in
                // the dialog.
                analytics.trackEvent(AnalyticsEvent.PROFILE_CLIENT_CHANGE_NUMBER_CLICK)
                true
            }
        }

        findPreference<Preference>("language")?.apply {
            setSummary(
                currentLanguageLabel()
            )

            setOnPreferenceClickListener {
                router.navigateTo(LocaleScreen)
                true
            }
        }

        findPreference<Preference>("format")?.apply {
            setOnPreferenceClickListener {
                router.navigateTo(FormatScreen)
                true
            }
        }

        findPreference<Preference>("about_application")?.apply {
            setOnPreferenceClickListener {
                openAboutApplication()
                true
            }
        }

        findPreference<Preference>("exit")?.apply {
            setOnPreferenceClickListener {
                // Logout and its analytics event run only from the dialog's positive callback, so
                // dismissing the dialog changes nothing.
                requireContext().createDialog(
                    message = getString(R.string.exit_app_message),
                    positiveText = getString(R.string.Yes),
                    negativeText = getString(R.string.No),
                    positiveCallback = { _, _ ->
                        logoutBanHandler.logout(LogoutReason.USER_SETTINGS,
                            String.emptyString())
                        analytics.trackEvent(AnalyticsEvent.AUTHORIZATION_LOGOUT)
                    }
                ).show()
                true
            }
        }
    }

    /**
     * Picks the summary in priority order. The integrated-navigator flag wins. Otherwise the
     * external state is shown only if a navigator app exists and the chosen label is not blank.
     * For example, flag false, app present and label "" gives the not-chosen text.
     */
    private suspend fun navigatorChooserLabel(
        isNavigatorChooserAvailable: Boolean,
        chosenNavigatorLabel: String,
    ): String {
        return getString(
            when {
                dataStoreFacade.getOrDefault(preferenceKey("INTEGRATED_NAVIGATOR_ENABLED"), false) ->
                    R.string.navigator_integrated_state

                isNavigatorChooserAvailable && !chosenNavigatorLabel.isBlank() ->
                    R.string.navigator_external_state

                else -> R.string.navigator_not_chosen
            }
        )
    }

    /**
     * Subclasses decide what the about-application row opens.
     */
    abstract fun openAboutApplication()

    override fun onStart() {
        super.onStart()
        bindNavigatorsPreference()
    }

    override fun getContext(): Context {
        // Each call returns a new themed wrapper, so inflation and resource lookups through it use
        // the preferences theme.
        return ContextThemeWrapper(super.getContext(), R.style.Theme_ClientApp_Preferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindNightModePreference()
    }

    private companion object

    /**
     * Resolves the display name of the current language from the stored locale, or from the
     * fallback locale key when none is stored. The pref_locale_values and pref_locale_titles
     * arrays are treated as parallel, so they must stay in the same order.
     */
    private fun currentLanguageLabel(): String {
        val language = appConfiguration.getLocaleString()
            .orDefault(
                RuLocaleMigration.getLocale().localeKey()
            )

        val localeValues = resources.getStringArray(R.array.pref_locale_values)
        val localesTitles: Array<String> =
            resources.getStringArray(R.array.pref_locale_titles)
        // indexOf gives -1 for a value not in the array, which fails the range check below and
        // falls back to the first title.
        val selectedLanguageIndex = localeValues.indexOf(language)

        return if (selectedLanguageIndex in localesTitles.indices) {
            localesTitles[selectedLanguageIndex]
        } else {
            localesTitles[0]
        }
    }
}
