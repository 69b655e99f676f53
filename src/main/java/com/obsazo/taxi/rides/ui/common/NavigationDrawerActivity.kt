/*
 * Hosts a drawer-based screen that locks or unlocks the start drawer according to which fragment
 * has just resumed, and reacts to city changes. onCreate wires a back-stack listener that
 * refreshes list fragments, fragment lifecycle callbacks that set the drawer lock mode, and a
 * fragment-result listener for the city-determine dialog. Each new intent goes to the current
 * fragment, has its tab extras copied into the activity's own intent, and is then passed to the
 * injected city detector, which also receives the intent on every start. A confirmed city choice,
 * or an activity result flagged "city_changed", leads to refreshCityState, which resets both
 * tender managers and may ask the detector to check the city again.
 */
package com.obsazo.taxi.rides.ui.common

import app.deals.CityDetector
import app.deals.DrawerHost

import app.navigation3.NavigationDrawerParams
import app.navigation3.NavigationListener

import app.data.repository.UserDataSync

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceFragmentCompat

import com.bumptech.glide.manager.SupportRequestManagerFragment
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.base.BaseListener
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.fragments.WebViewUrlFragment
import com.obsazo.taxi.rides.managers.ClientCityManager
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import com.obsazo.taxi.rides.ui.drawer.DrawerView
import com.obsazo.taxi.rides.ui.driver.main.appintercity.add_offer.DriverAppIntercityAddOfferFragment

import app.listdialog.ListDialogResult
import app.coroutines.launchCatching
import app.common.setFragmentResultListener
import app.monitoring.callbacks.ListCallback

import javax.inject.Inject

abstract class NavigationDrawerActivity : AbstractionAppCompatActivity(),
    DrawerHost, NavigationListener {

    @Inject
    lateinit var intentChecker: CityDetector

    @Inject
    lateinit var drawerController: DrawerController

    @Inject
    lateinit var clientCityManager: ClientCityManager

    @Inject
    lateinit var lorvoVioManager: DriverTenderManager

    @Inject
    lateinit var notificationSettings: CityNotificationSettings

    @Inject
    lateinit var profileInteractor: UserDataSync


    /**
     * Set only in onCreate; it stays null if the layout has no drawer_layout view, and then both
     * lock helpers do nothing.
     */
    protected var drawerLayout: DrawerLayout? = null
        private set

    /**
     * Resets come before checkPendingIntent, so the city check sees the managers' state after the
     * reset.
     */
    protected open fun refreshCityState() {
        notificationSettings.checkAndStartLocTrackService()
        clientCityManager.resetTenderWithBids()
        lorvoVioManager.resetTenders()
        checkPendingIntent()
    }

    private var disposable : io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Only the presence of "city_changed" is tested, never its
     * value.
     */
    protected val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data?.hasExtra("city_changed") == true) {
            refreshCityState()
        }
    }

    abstract fun initDrawerContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // setContentView must run first, or findViewById returns null here.
        drawerLayout = findViewById(R.id.drawer_layout)

        supportFragmentManager.addOnBackStackChangedListener {
            val fragment =
                currentFragment
            // A list fragment on top is refreshed only if no back-stack entry carries its class
            // name, for example a root list shown again after the entries above it were popped.
            if (fragment is ListCallback && !isFragmentInBackStack(
                    fragment as Fragment
                )
            ) {
                (fragment as ListCallback).refresh()
            }
        }
        // The final true makes these callbacks recursive, so child fragments resuming also change
        // the lock mode. The checks run in order and later ones override earlier ones.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(
                fragmentManager: FragmentManager,
                fragment: Fragment
            ) {
                super.onFragmentResumed(fragmentManager, fragment)
                // A decision is made here only when the fragment has no children, or when its
                // first child is a dialog or Glide's request-manager fragment. Otherwise the lock
                // mode is left for the child fragments to set.
                if (fragment.childFragmentManager.fragments.isEmpty()
                    || fragment.childFragmentManager.fragments[0] is DialogFragment
                    || fragment.childFragmentManager.fragments[0] is SupportRequestManagerFragment
                ) {
                    // BaseListener fragments always unlock. WebViewUrlFragment unlocks only when
                    // the back stack is empty. DrawerView is never locked here, even if it is also
                    // one of the base types.
                    if (fragment is BaseListener
                        || fragment is WebViewUrlFragment && supportFragmentManager.backStackEntryCount == 0
                    ) {
                        unlockDrawerFromFragment()
                    } else if (
                        (fragment is AbstractionFragment
                                || fragment is BaseFragment
                                || fragment is PreferenceFragmentCompat)
                        && fragment !is DrawerView
                    ) {
                        lockDrawerFromFragment()
                    }
                }
                // Runs after the block above, so a BaseFragment holding a BUTTON_ROOT_TAG view
                // ends up locked even if it was just unlocked.
                if (isButtonRootFragment(fragment)) {
                    lockDrawerFromFragment()
                }
                // Checked last: the fragment unlocks the drawer when its filter view exists and is
                // GONE, overriding any earlier lock. If its view is not created yet, nothing
                // changes.
                if (fragment is DriverAppIntercityAddOfferFragment) {
                    if (fragment.view != null) {
                        val vShowIntercityFilters = fragment.view!!
                            .findViewById<View>(R.id.vShowIntercityFilters)
                        if (vShowIntercityFilters != null
                            && vShowIntercityFilters.visibility == View.GONE
                        ) {
                            unlockDrawerFromFragment()
                        }
                    }
                }
            }
        }, true)
        setFragmentResultListener("cityDetermineDialog") { result ->

            val dialogResult = result.second.get("cityDetermineDialog") as? ListDialogResult
            dialogResult?.let {
                processCityDetermineResult(it)
            }
        }
    }

    //закрываем и блокируем Drawer
    private fun lockDrawerFromFragment() {
        // The current mode is read first, so the setter is called only when the mode actually
        // changes.
        if (drawerLayout?.getDrawerLockMode(GravityCompat.START)
            != DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        ) {
            drawerLayout
                ?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
        }
    }

    private fun unlockDrawerFromFragment() {
        if (drawerLayout?.getDrawerLockMode(GravityCompat.START)
            != DrawerLayout.LOCK_MODE_UNLOCKED
        ) {
            drawerLayout
                ?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, GravityCompat.START)
        }
    }

    override fun onDestroy() {
        // The detector is cancelled before the superclass teardown.
        intentChecker.cancelCity()
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * The new intent is not stored with setIntent. The detector still receives it after
     * handleExitIntent, even if finish was called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val fragment = currentFragment
        if (fragment is AbstractionFragment) {
            val extras = intent.extras
            if (extras != null) {
                fragment.handleArguments(extras)
            }
        }
        forwardTabExtras(intent)
        handleExitIntent(intent)
        intentChecker.handleIntent(this, intent)
    }

    open fun showBatteryWarning() {
        checkPendingIntent()

    }

    override fun onStart() {
        super.onStart()
        reset()
        // By now getIntent may hold tab extras that onNewIntent moved across.
        intentChecker.handleIntent(this, intent)
    }

    private fun checkPendingIntent() {
        // The city check runs only when both the client and the driver managers report no tender.
        if (clientCityManager.isTenderEmpty() && lorvoVioManager.isMainTenderEmpty()) {
            intentChecker.checkCity(this)
        }
    }

    /**
     * Moves "tab" from the new intent into the activity's intent, and moves "data" only together
     * with it, so "data" without "tab" stays where it is. A "tab" extra that is not an int is read
     * as 0.
     */
    private fun forwardTabExtras(intent: Intent) {
        //переносим вкладку и данные из нового Intent в текущий
        if (intent.hasExtra("tab")) {
            val tabPosition = intent.getIntExtra("tab", 0)
            intent.removeExtra("tab")
            this.intent.putExtra("tab", tabPosition)

            if (intent.hasExtra("data")) {
                this.intent.putExtra(
                    "data", intent.getStringExtra(
                        "data"
                    )
                )
                intent.removeExtra("data")
            }
        }
    }

    private fun handleExitIntent(intent: Intent) {
        if (intent.getBooleanExtra("EXIT", false)) {
            finish()
        }
    }


    /**
     * Results with any other name are ignored. Position 0 saves the detected city, for example a
     * cityId of 42 becomes the map {"city_id" = "42"}. Position 2 opens the "appedit" section for
     * the user's role, and any other position does nothing.
     */
    private fun processCityDetermineResult(listDialogResult: ListDialogResult) {
        if (listDialogResult.name == "cityDetermineDialog") {
            when (listDialogResult.itemClickedPos) {
                0 -> listDialogResult.cityId?.let { cityId ->
                    this.updateProfileCity(linkedMapOf("city_id" to cityId.toInt().toString()))
                }

                2 -> {
                    val userType = if (user.isDriver()) "driver" else "client"
                    drawerController.navigateTo(userType, "appedit")
                }
            }
        }
    }

    /**
     * Shows the loading overlay before the call. refreshCityState runs only on success, and the
     * error path calls showLoader.
     */
    private fun updateProfileCity(cityId: LinkedHashMap<String, String>) {
        lifecycleScope.launchCatching(
            onStart = { this.showLoadingOverlay() },
            block = {
                profileInteractor.sendPhotoProfile(cityId, null)
            },
            onSuccess = { this.refreshCityState() },
            onError = { this.showLoader() }
        )
    }

    /**
     * dismissPop stops all navigation. "profile" goes to appsettings straight from the calling
     * thread. Other sectors go through runOnUiThread, which runs at once on the main thread and
     * posts to it otherwise.
     */
    override fun onNavigate(params: NavigationDrawerParams) {
        if (params.dismissPop) {
            return
        }
        val type =
            if (user.isDriver()) "driver" else "client"
        if (params.sectorName == "profile") {
            drawerController.navigateTo(type, "appsettings")
        } else {
            runOnUiThread {
                drawerController.openSector(type,
                    params.sectorName,
                    params.isForced,
                    params.bundle)
            }
        }
    }

    /**
     * findViewWithTag checks the root view and all its descendants, so the tag may be anywhere in
     * the fragment's view tree.
     */
    private fun isButtonRootFragment(fragment: Fragment): Boolean {
        return fragment is BaseFragment
                && fragment.view != null
                && fragment.view?.findViewWithTag<View>(
            "BUTTON_ROOT_TAG"
        ) != null
    }

    /**
     * Matches on back-stack entry names equal to the fragment's fully qualified class name. Only
     * entries added under that name count, and any instance of the same class matches. Returns
     * false when the back stack is empty.
     */
    private fun isFragmentInBackStack(fragment: Fragment): Boolean {
        val backStackCount = supportFragmentManager.backStackEntryCount
        for (i in 0 until backStackCount) {
            if (supportFragmentManager.getBackStackEntryAt(i).name == fragment.javaClass.name) {
                return true
            }
        }
        return false
    }

    /**
     * Looked up again on each access. It is null when the container holds no fragment.
     */
    val currentFragment: Fragment?
        get() {
            return supportFragmentManager.findFragmentById(
                R.id.container_fragment
            )
        }

    companion object
}
