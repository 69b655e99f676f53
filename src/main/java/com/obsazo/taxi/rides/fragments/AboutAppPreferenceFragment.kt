/*
 * Builds an About screen from a preference XML whose link entries open in-app web pages through
 * the subclass's Router. Subclasses supply the router and four URLs. In onCreate each URL is bound
 * to its preference key, and any entry whose URL is null or blank is removed from the screen. The
 * version entry gets a fixed summary. onViewCreated gives the toolbar a back arrow that leaves
 * through the router.
 */
package com.obsazo.taxi.rides.fragments

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.obsazo.taxi.rides.webview.ToolbarType
import com.github.terrakok.cicerone.Router
import screens.MainWebViewUrlScreen

abstract class AboutAppPreferenceFragment : PreferenceFragmentCompat() {
    protected abstract fun getRouter(): Router
    abstract fun getSoftwarePageUrl(): String?
    abstract fun getOfferUrl(): String?
    abstract fun getRulesUrl(): String?
    abstract fun getPrivacyPolicyUrl(): String?

    protected lateinit var toolbar: Toolbar

    //====== Setup Preferences =========================================================
    override fun getContext(): Context {
        // Returns a new themed wrapper on every call, so views inflated from this context pick up
        // this style.
        return ContextThemeWrapper(super.getContext(), R.style.Activity_Taxi)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.about_app_preference, rootKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // By this point super.onCreate has run onCreatePreferences, so findPreference can see the
        // inflated entries. A key that is absent from the XML yields null and is skipped by
        // bindLinkPreference.
        bindLinkPreference(findPreference<Preference>("rules"), getRulesUrl(), getString(R.string.fragment_about_rules))
        bindLinkPreference(findPreference<Preference>("offer"), getOfferUrl(), getString(R.string.fragment_about_about_app))
        bindLinkPreference(
            findPreference<Preference>("privacy_policy"), getPrivacyPolicyUrl(), getString(R.string.fragment_about_privacy)
        )
        bindLinkPreference(findPreference<Preference>("software_page"), getSoftwarePageUrl(), getString(R.string.software_policy))
        findPreference<Preference>("app_version")?.setSummary("1.13.0-gms-bundle (127175)")
    }

    private fun bindLinkPreference(preference: Preference?, url: String?, title: String) {
        preference ?: return
        // A URL made only of spaces counts as missing. For example, "  " from getOfferUrl removes
        // the offer entry.
        if (url != null && url.isNotBlank()) {
            preference.setOnPreferenceClickListener {
                openWebPage(url, title)
                // Returning true marks the click as handled by this listener.
                true
            }
        } else {
            // No link to open, so the entry is dropped from the screen
            preferenceScreen.removePreference(preference)
        }
    }

    private fun openWebPage(url: String, title: String) {
        getRouter().navigateTo(screen = MainWebViewUrlScreen(title, url, ToolbarType.ARROW_BACK))
    }

    //======== Setup Toolbar ===========================================================
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // toolbar is lateinit, so subclasses can only use it from this point on.
        toolbar = view.findViewById(R.id.fragment_about_toolbar)

        with(toolbar) {
            setNavigationIcon(R.drawable.ic_arrow_back_24)
            setNavigationOnClickListener { getRouter().exit() }
            setNavigationContentDescription(getString(R.string.common_back_button_description))
        }
    }
}
