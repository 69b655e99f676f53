/*
 * Supplies the client-side links for the shared about-app screen. The offer, privacy policy and
 * rules URLs come from the client "appsettings" sector, read once in onCreate. The software page
 * comes from the app configuration. onCreate injects and reads the sector before calling
 * super.onCreate, so the injected fields and appSettings are set before the base class's creation
 * runs. Once the view exists, the toolbar gets its title and top padding for the system bars.
 */
package com.obsazo.taxi.rides.fragments.client

import app.di.components.AboutAppComponent2
import app.common.getAppComponent
import app.common.setPaddingTop
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.appsectors.client.ClientAppSettingsSectorData
import com.obsazo.taxi.rides.fragments.AboutAppPreferenceFragment
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

class ClientAboutAppPreferenceFragment : AboutAppPreferenceFragment() {

    @Inject
    lateinit var appStructure: AppStructureManager

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var ciceroneRouter: Router

    /**
     * Stays null until onCreate, so each URL getter returns null until then, or when the sector
     * has no config.
     */
    private var appSettings: ClientAppSettingsSectorData? = null

    override fun getOfferUrl() = appSettings?.config?.offerUrl

    override fun getPrivacyPolicyUrl() = appSettings?.config?.privacyPolicy

    override fun getRouter() = ciceroneRouter

    /**
     * Picks the client rules field; the driver fragment reads rulesDrivers instead.
     */
    override fun getRulesUrl() = appSettings?.config?.rulesClients

    override fun getSoftwarePageUrl() = appConfiguration.getSoftwarePage()

    override fun onCreate(savedInstanceState: Bundle?) {

        AboutAppComponent2.factory()
            .create(getAppComponent())
            .injectClientAboutApp(this)

        // A hard cast, so a sector lookup that returns null or another type throws here, before
        // super.onCreate runs.
        appSettings = appStructure.getSector("client", "appsettings") as ClientAppSettingsSectorData

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWindowInsets()
        toolbar.title = getString(R.string.about_app_fragment_title)
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            applyWindowInsets(view, insets)
        }
    }

    private fun applyWindowInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
        )
        // Pushes the toolbar content below the status bar; for example, a 24px top inset gives the
        // toolbar 24px of top padding.
        view.setPaddingTop(systemBarInsets.top)
        // Returning CONSUMED stops these insets from being passed on to the toolbar's child views.
        return WindowInsetsCompat.CONSUMED
    }
}
