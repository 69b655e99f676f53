/*
 * Shows the driver's settings screen, built from a preference XML. onCreate first builds the
 * dependency component and injects this fragment, then lets the base class create the preferences,
 * then adjusts the notifications entry. The shared-preference listener is registered only between
 * onResume and onPause, so "keepscreen" changes are applied only while the screen is visible.
 * onViewCreated sets up the toolbar from the injected structure and drawer controller.
 */
package com.obsazo.taxi.rides.fragments.driver.ultimateFragments

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.fragments.CommonSettingsPreferenceFragment
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import app.common.getAppComponent
import app.di.components.CommonSettingsComponent
import app.di.components.SharedComponent as CommonSettingsDependencies
import app.di2.NavigationHost
import javax.inject.Inject
import screens.DriverAboutAppScreen
import screens.DriverNotificationNewOrderScreen

public class DriverCommonSettingsFragment : CommonSettingsPreferenceFragment(), SharedPreferences.OnSharedPreferenceChangeListener, BaseListener {
    private lateinit var toolbar: Toolbar

    @Inject
    lateinit var appStructure: AppStructureManager

    @Inject
    lateinit var navDrawerController: DrawerController
    public override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // Inflates the driver preference tree, after the base class has run its own setup.
        setPreferencesFromResource(R.xml.driver_fragment_preferences, rootKey)

    }


   override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must finish before super.onCreate, because the notifications setup below runs
        // right after it and needs the preferences to exist.
        val componentBuilder = CommonSettingsComponent.builder()
            .appComponent(getAppComponent())
        // Dependencies come from the nearest parent fragment, then the activity, then the application
        var dependencies: Any? = null
        // Searches from the closest ancestor fragment outward. The first one that is a
        // NavigationHost with a non-null navigationDrawerController wins.
        var parent: Fragment? = parentFragment
        while (true) {
            if (parent == null) {
                // With no ancestor left, it tries the activity and then the application context.
                // If neither is a NavigationHost with a non-null controller, it throws.
                dependencies = (activity as? NavigationHost<*>)?.navigationDrawerController
                    ?: (context?.applicationContext as? NavigationHost<*>)?.navigationDrawerController
                    ?: throw IllegalStateException(
                        "Указанные зависимости ${CommonSettingsDependencies::class} не найдены"
                    )
                break
            }
            dependencies = (parent as? NavigationHost<*>)?.navigationDrawerController
            if (dependencies != null) break
            parent = parent.parentFragment
        }
        // Whatever was found must be a SharedComponent, or this cast throws.
        componentBuilder
            .module(dependencies as CommonSettingsDependencies)
            .build()
            .injectDriverCommonSettings(this)
        // PreferenceFragmentCompat calls onCreatePreferences from here, so findPreference below
        // only works after this line.
        super.onCreate(savedInstanceState)

        val notificationsSettings: Preference? = findPreference("notifications")

        notificationsSettings?.apply {
            val city = user.getCity()
            // The entry is hidden only when the city is known and its defaultNotification is 0. A
            // null city keeps the entry and makes it clickable.
            if (city != null && city.defaultNotification == 0) {
                preferenceScreen.removePreference(this)
            } else {
                setOnPreferenceClickListener {
                    router.navigateTo(DriverNotificationNewOrderScreen)
                    // Returning true marks the click as handled.
                    true
                }
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    public override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the "keepscreen" key matters. The configuration is refreshed first, and then the
        // activity applies it if it is an AbstractionAppCompatActivity.
        if (key == "keepscreen") {
            appConfiguration.refreshKeepScreenOn()
            (activity as? AbstractionAppCompatActivity)?.updateKeepScreenOn()
        }
    }

    override fun openAboutApplication() {
        router.navigateTo(DriverAboutAppScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        // Uses the configured title for the driver "appsettings" sector, or the generic settings
        // string if none is configured.
        toolbar.setTitle(appStructure.getSectorTitle("driver", "appsettings") ?: getString(R.string.settings))
        toolbar.setNavigationOnClickListener { navDrawerController.openDrawer() }
        toolbar.setNavigationContentDescription(getString(R.string.text_open))
    }
}
