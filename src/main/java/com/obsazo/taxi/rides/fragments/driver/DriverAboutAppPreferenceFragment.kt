/*
 * Driver counterpart of the about-app links. The offer and privacy URLs come from the driver
 * "appsettings" sector, the rules URL from rulesDrivers, and the software page from the app
 * configuration. As in onCreate here, injection and the sector read happen before super.onCreate.
 * onViewCreated only sets the toolbar title and installs no inset listener.
 */
package com.obsazo.taxi.rides.fragments.driver

import app.di.components.AboutAppComponent2
import app.common.getAppComponent
import android.os.Bundle
import android.view.View
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppSettingsSectorData
import com.obsazo.taxi.rides.fragments.AboutAppPreferenceFragment
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

class DriverAboutAppPreferenceFragment : AboutAppPreferenceFragment() {

    @Inject
    lateinit var appStructure: AppStructureManager

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var ciceroneRouter: Router

    /**
     * Null until onCreate; the URL getters return null while it or its config is missing.
     */
    private var appSettings: DriverAppSettingsSectorData? = null

    override fun getOfferUrl() = appSettings?.config?.offerUrl

    override fun getPrivacyPolicyUrl() = appSettings?.config?.privacyPolicy

    override fun getRouter() = ciceroneRouter

    override fun getRulesUrl() = appSettings?.config?.rulesDrivers

    override fun getSoftwarePageUrl() = appConfiguration.getSoftwarePage()

    override fun onCreate(savedInstanceState: Bundle?) {
        AboutAppComponent2.factory()
            .create(getAppComponent())
            .injectDriverAboutApp(this)

        // A hard cast: a missing sector or one of another type throws here.
        appSettings = appStructure.getSector("driver", "appsettings") as DriverAppSettingsSectorData

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = getString(R.string.about_app_fragment_title)
    }
}
