/*
 * Shows the client's common settings from a preference XML, under a toolbar whose navigation
 * action depends on the NavigationType passed to newInstance. That action either pops the back
 * stack or opens the drawer. onCreate builds the injection component from the app component plus a
 * drawer controller. The controller is found by searching parent fragments, then the activity,
 * then the application context. All of this happens before super.onCreate, and the notifications
 * preference is set up only after super.onCreate. The inherited router opens the notification and
 * about-app screens, and the root view is padded by the system bar insets.
 */
package com.obsazo.taxi.rides.fragments.client.ultimateFragments

import app.di.components.CommonSettingsComponent
import app.di.components.SharedComponent
import app.di2.NavigationHost
import app.navigation.BackHandler
import app.common.getAppComponent
import app.common.setPaddingBottom
import app.common.setPaddingTop
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.view.NavigationType
import com.obsazo.taxi.rides.core.common.view.ToolbarNavigation
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.fragments.CommonSettingsPreferenceFragment
import javax.inject.Inject
import screens.PassengerNotificationScreen
import screens.ClientAboutAppScreen

class ClientCommonSettingsFragment : CommonSettingsPreferenceFragment(),
    BaseListener {

    @Inject
    lateinit var navDrawerController: DrawerController

    @Inject
    lateinit var appStructure: AppStructureManager

    @Inject
    lateinit var backHandler: BackHandler

    companion object {
        private const val TOOLBAR_TYPE_ARG = "TOOLBAR_TYPE_ARG"

        /**
         * Stores the toolbar type in the arguments, where onViewCreated reads it back after
         * recreation.
         */
        fun newInstance(toolbarType: NavigationType) =
            ClientCommonSettingsFragment().apply {
                arguments = bundleOf(TOOLBAR_TYPE_ARG to toolbarType)
            }
    }

    /**
     * Takes a View only so it fits the callback type of ToolbarNavigation.setup; the view is
     * ignored.
     */
    private fun navigateBack(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun openNavDrawer(view: View) {
        navDrawerController.openDrawer()
    }

    /**
     * Must run after super.onCreate, because the preference tree is inflated there and
     * findPreference would find nothing before it.
     */
    private fun setupNotificationsPreference() {
        findPreference<Preference>("notifications")?.apply {
            // If getCity() returns null, the comparison is null != 0, which is true, so the entry
            // stays clickable. Only a defaultNotification of exactly 0 removes it.
            if (user.getCity()?.defaultNotification != 0) {
                setOnPreferenceClickListener(::onNotificationsClicked)
            } else {
                preferenceScreen.removePreference(this)
            }
        }
    }

    /**
     * Returning true marks the click as handled.
     */
    private fun onNotificationsClicked(it: Preference): Boolean {
        router.navigateTo(PassengerNotificationScreen)
        return true
    }

    private fun setupWindowInsets(rootView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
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
        view.setPaddingTop(systemBarInsets.top)
        // Pads both ends of the list; for example, insets of top 24 and bottom 48 give padding of
        // 24 and 48.
        view.setPaddingBottom(systemBarInsets.bottom)
        return WindowInsetsCompat.CONSUMED
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.cab_common_settings_preferences, rootKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val builder = CommonSettingsComponent.builder()
            .appComponent(getAppComponent())

        // Dependencies come from the nearest parent fragment, then the activity, then the application
        var parent = parentFragment
        var dependencies: Any? = null
        // Stops at the nearest ancestor that is a NavigationHost with a non-null controller. A
        // host whose controller is null is skipped and the search goes on upward.
        while (parent != null) {
            dependencies = (parent as? NavigationHost<*>)?.navigationDrawerController
            if (dependencies != null) break
            parent = parent.parentFragment
        }
        // Falls back to the activity, then the application context. If neither supplies a
        // controller, an IllegalStateException is thrown and creation fails.
        if (dependencies == null) {
            dependencies = (activity as? NavigationHost<*>)?.navigationDrawerController
                ?: (context?.applicationContext as? NavigationHost<*>)?.navigationDrawerController
                ?: throw IllegalStateException(
                    "\u0423\u043a\u0430\u0437\u0430\u043d\u043d\u044b\u0435 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u0438 ${SharedComponent::class} \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u044b"
                )
        }

        // The found controller must also implement SharedComponent, or this cast throws.
        builder.module(dependencies as SharedComponent)
            .build()
            .injectClientCommonSettings(this)
        // Injection happens first, so navDrawerController, appStructure and backHandler are set
        // before the base class's creation runs.
        super.onCreate(savedInstanceState)

        setupNotificationsPreference()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentToolbar: Toolbar = view.findViewById(R.id.fragmentToolbar)

        // If there are no arguments, MENU is the default. If there are arguments without the key,
        // an IllegalArgumentException is thrown. If the value is not a NavigationType, a
        // ClassCastException is thrown.
        val navigationType = arguments?.let {
            val value = it.get(TOOLBAR_TYPE_ARG)
                ?: throw IllegalArgumentException(
                    "The Fragment $it does not have an argument with the key \"$TOOLBAR_TYPE_ARG\""
                )
            value as? NavigationType
                ?: throw ClassCastException(
                    "Can't cast an argument with the key \"$TOOLBAR_TYPE_ARG\" to ${NavigationType::class.java}"
                )
        } ?: NavigationType.MENU

        // Uses the sector title when appStructure has one, otherwise the generic settings string.
        val title = appStructure.getSectorTitle("client", "appsettings") ?: getString(R.string.settings)
        fragmentToolbar.title = title

        ToolbarNavigation.setup(fragmentToolbar,
            navigationType,
            ::navigateBack,
            ::openNavDrawer)

        setupWindowInsets(view)
    }

    /**
     * Routes the base class's about entry to the client version of the screen.
     */
    override fun openAboutApplication() {
        router.navigateTo(ClientAboutAppScreen)
    }
}
