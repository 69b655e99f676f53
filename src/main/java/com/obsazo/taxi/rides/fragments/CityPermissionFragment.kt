/*
 * Shows the location permission screen for a section and opens that section once access is
 * granted. The arguments supply the mode, the sector name and the toolbar title. onCreate
 * subscribes to permission results, and onStart sends a granted result when access already exists.
 * This way one subscription drives navigation both after a request and when the user returns with
 * permission already held. The exit button and the immediate geo request both ask the host
 * activity for permission. The back handler needs two presses within three seconds before it stops
 * consuming them.
 */
package com.obsazo.taxi.rides.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import app.common.setPaddingTop
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionEvents
import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionNotifier
import app.prefs.AppPreferences
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.rxjava3.disposables.Disposable
import signin.geopermission.GeoPermissionViewModel

class CityPermissionFragment : AbstractionFragment(), BackPressHandler, BaseListener {
    /**
     * These defaults apply when no arguments were given; otherwise onCreate overwrites them from
     * the bundle.
     */
    private var mode : String = "client"
    private var sectorName : String = "appcity"
    private var title : String? = null

    //======== Back press handler ======================================================
    private var backPressCount: Int = 0
    /**
     * Main-looper handler that runs the delayed decrement of backPressCount.
     */
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    //====== Actions ===================================================================
    private fun handleExit() {
        // Checks without prompting, and a missing host counts as no permission. When permission is
        // already held nothing happens here, because onStart's granted event handles navigation.
        val hasPermissions = hostActivity?.ensureLocationPermission(needRequest = false) ?: false
        if (!hasPermissions) {
            hostActivity?.requestLocationPermissionWithSettings()
        }
    }

    //==================================================================================
    // Inject
    //==================================================================================
    @Inject
    lateinit var navDrawerController: DrawerController

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var permissionNotifier: PermissionNotifier

    @Inject
    lateinit var preferences: AppPreferences

    private var disposable: Disposable = Disposable.empty()

    @Inject
    lateinit var viewModelProvider: javax.inject.Provider<GeoPermissionViewModel>

    /**
     * Created lazily from the injected provider, so it may only be touched after onInitialize has
     * injected the provider.
     */
    private val viewModel: GeoPermissionViewModel by viewModels { viewModelProvider.get() }

    //==================================================================================
    // Lifecycle
    //==================================================================================
    override fun onInitialize() = AppComponentHolder.instance.appComponent.injectCityPermissionFragment(this)
    override fun onCleanup() {
    }

    override fun onBackPressed(): Boolean {
        // A second press inside the window returns false, so this fragment does not consume it and
        // the caller can act on it.
        if (backPressCount > 0) {
            return false
        }
        backPressCount++
        hostActivity?.showToastOnUi(getString(R.string.common_back_button_confirm_exit))
        // After 3000 ms the count drops back to zero. A press four seconds after the first one
        // therefore only shows the toast again.
        handler.postDelayed({ backPressCount-- }, 3000)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps a single subscription across configuration changes, and it
        // is disposed only in onDestroy.
        retainInstance = true

        arguments?.let {
            // Bundle.getString returns the default for a stored null as well. So a null mode from
            // newInstance becomes "client", and a null sector becomes "appcity".
            mode = it.getString(ARG_MODE, "client") ?: "client"
            sectorName = it.getString(ARG_SECTOR_NAME) ?: "appcity"
            title = it.getString(ARG_TITLE)
        }

        disposable = permissionNotifier.observeEvents()
            .ofType(PermissionEvents.PermissionResult::class.java)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe { event ->
                val result = event.granted
                viewModel.reportLocationMode(result)
                val withoutGeo = AppPreferences.getInstance(requireContext()).isSimplifiedEntranceWithoutGeo
                // Example: in mode "client" with the without-geo preference set, a denial still
                // opens the section. In any other mode, a denial keeps the user on this screen.
                if (result || (withoutGeo && mode == "client")) {
                    navDrawerController.openSection(mode, sectorName, true, arguments)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_city_permission, container, false)
        view.findViewById<View>(R.id.fragment_city_permission_transition_button)
            .setOnClickListener { handleExit() }

        val toolbar = view.findViewById<Toolbar>(R.id.fragment_city_permission_toolbar)
        with(toolbar) {
            this.title = this@CityPermissionFragment.title
            setNavigationOnClickListener {
                navDrawerController.openDrawer()
            }
        }

        // Requests permission right away only when a host activity is attached, and records that
        // the geo prompt was shown.
        if (preferences.isSimplifiedEntranceShowGeoImmediately && hostActivity != null) {
            hostActivity?.requestLocationPermission()
            appConfiguration.markGeoShowed()
        }
        if (mode == "client") {
            appConfiguration.markPermissionScreenShowed()
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    override fun onStart() {
        super.onStart()
        val success = hostActivity?.ensureLocationPermission(needRequest = false) ?: false
        // Sends a granted event through the notifier so the subscription from onCreate opens the
        // section, after its 500 ms debounce.
        if (success) {
            permissionNotifier.send(PermissionEvents.PermissionResult(true))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets(view)
    }

    //====== Insets handling ===========================================================
    private fun setupInsets(rootView: View) {
        val toolbar: Toolbar = rootView.findViewById(R.id.fragment_city_permission_toolbar)
        val exitButton: Button = rootView.findViewById(R.id.fragment_city_permission_transition_button)
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars())
            toolbar.setPaddingTop(insets.top)
            val params = exitButton.layoutParams as ViewGroup.MarginLayoutParams
            // Example: a bottom inset of 48 px plus a 16 px default margin gives a 64 px bottom
            // margin.
            params.bottomMargin = insets.bottom + resources.getDimensionPixelSize(R.dimen.fragment_estimate_ride_default_margin)
            exitButton.layoutParams = params
            // The insets are reported as consumed, so they are not passed on to child views.
            WindowInsetsCompat.CONSUMED
        }
    }

    companion object {

        private const val ARG_MODE = "ARG_MODE"
        private const val ARG_SECTOR_NAME = "ARG_SECTOR_NAME"
        private const val ARG_TITLE = "ARG_TITLE"

        /**
         * Null values are stored as given, and onCreate later replaces a null mode or sector with
         * its default.
         */
        fun newInstance(mode: String?, sectorName: String?, title: String?): CityPermissionFragment {
            val fragment = CityPermissionFragment()
            val args = Bundle()
            args.putString(ARG_MODE, mode)
            args.putString(ARG_SECTOR_NAME, sectorName)
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }
}
