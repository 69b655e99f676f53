/*
 * Runs the driver's main screen: it hosts the navigation drawer and the fragment container,
 * forwards lifecycle and user events to MainDriverPresenter, and shows the dialogs, toasts and
 * screens the presenter asks for through MainDriverView. Router commands reach the screen only
 * between onResumeFragments and onPause, when DriverNavigator is attached to the NavigatorHolder.
 * The navigator turns some commands into activity launches. The drawer is driven two ways: by its
 * own listener, and by the drawer-state stream from drawerController, which opens or closes it.
 */
package com.obsazo.taxi.rides.ui.driver.main

import com.obsazo.taxi.rides.core.common.notifier.permission.PermissionEvents
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.actions.ActionGuard
import app.common.hideKeyboard
import app.common.setFragmentResultListener
import app.component.AppComponentHolder
import app.di2.BanScreen
import app.driver.city.TimeoutListener
import app.driver.di.DriverComponent
import app.driver.di.DriverPresenterModule
import app.driver.main.MainDriverPresenter
import app.driver.main.MainDriverView
import app.error.PhotoCheckBannerListener
import app.flags.FeatureFlags
import app.ride.api.SoftInputController
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BundleAwareFragment
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.base.DeepLinkHandler
import com.obsazo.taxi.rides.core.common.base.ScreenHost
import com.obsazo.taxi.rides.core.common.view.dialogs.ConfirmDialog
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.feature.connection_checker.ConnectionStatusListener
import com.obsazo.taxi.rides.storeddata.CityNotificationSettings
import com.obsazo.taxi.rides.ui.common.NavigationDrawerActivity
import com.obsazo.taxi.rides.ui.drawer.NavigationDrawerFragment
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import screens.DefaultFragmentScreen
import screens.DriverRatingScreen
import screens.WebViewUrlScreen
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

class DriverActivity : NavigationDrawerActivity(), MainDriverView, ConfirmDialog.OnConfirmDialogListener, BanScreen, ScreenHost, PhotoCheckBannerListener {

    /**
     * Holds the permission-state subscription made in onCreate and is disposed in onDestroy.
     */
    private val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    lateinit var presenter: MainDriverPresenter
        @Inject set

    lateinit var navigatorHolder: NavigatorHolder
        @Inject set

    @Inject
    lateinit var cityNotificationSettings: CityNotificationSettings

    private var onboardingHelper: SoftInputController? = null

    private lateinit var connectionStatusListener: ConnectionStatusListener


    /**
     * Built with the activity's own fragment manager and attached to the NavigatorHolder only
     * while fragments are resumed.
     */
    private val driverNavigator: Navigator = DriverNavigator(this, supportFragmentManager)

    /**
     * Built lazily by getMapComponent or initLayout and cleared by releaseResources, so the next
     * getMapComponent call builds a fresh component.
     */
    private var mapComponent: DriverComponent? = null

    /**
     * Drawer-state subscription made in onResumeFragments and disposed in onPause, so each resume
     * makes a new one.
     */
    private var networkDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * Returns true when the press was consumed. The checks go in order: an open drawer is closed,
     * then the current fragment may consume the press, then the presenter handles it if the back
     * stack is empty, otherwise the top entry is popped. A false result lets onBackPressed fall
     * through to super.
     */
    private fun handleBackPress(): Boolean {
        return if (drawerLayout?.isDrawerOpen(Gravity.START) == true) {
            setDrawerOpen(false)

            true
        } else {
            val currentFragment: Fragment? = currentFragment
            if (currentFragment is BackPressHandler) {
                if (currentFragment.onBackPressed()) {
                    return true
                }
            }
            if (supportFragmentManager.backStackEntryCount == 0) {
                presenter.handleBackPressed()
            } else {
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    /**
     * Opening is immediate, but closing is posted on the handler with a 50 ms delay.
     */
    private fun setDrawerOpen(open: Boolean) {
        if (open) {
            drawerLayout?.openDrawer(Gravity.START)
        } else {
            handler.postDelayed({ drawerLayout?.closeDrawer(Gravity.START) }, 50)
        }
    }

    private fun setupEdgeToEdge() {
        // Top padding equals the status-bar inset. Bottom padding is the larger bottom inset plus
        // navbar_min_height. For example, a 48 px navigation bar, a 0 px status-bar bottom and a
        // 56 px dimension give a bottom padding of 104 px. Returning CONSUMED stops the insets
        // from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { view: View, insets: WindowInsetsCompat ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            view.setPadding(
                view.paddingLeft,
                statusBars.top,
                view.paddingRight,
                max(navigationBars.bottom, statusBars.bottom) + resources.getDimensionPixelSize(R.dimen.navbar_min_height)
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun refreshCityState() {
        super.refreshCityState()
        // After the base class refreshes the city state, the presenter rebuilds its screens from
        // it.
        presenter.refreshScreens()
    }

    override fun onActionCancelled(actionData: ActionData) {
        // Only cancellations in driver mode are forwarded to the current fragment, and only when
        // that fragment implements ActionGuard. The base handler runs in every case.
        if ("driver" == actionData.mode) {
            (this.currentFragment as? ActionGuard)?.onActionCancelled(actionData)
        }
        super.onActionCancelled(actionData)
    }

    override fun initDrawerContent() {
        runOnUiThread { presenter.handleBackPressed() }
    }

    override fun showBatteryOptimizationDialog() {
        val fm = supportFragmentManager
        val dlgTag = "BATTERY_OPTIMIZATION_DIALOG"
        // The tag check keeps a second dialog from stacking when the dialog is already shown. The
        // same tag is matched in onPositiveConfirmed.
        if (fm.findFragmentByTag(dlgTag) == null) {
            // Puts the app name into the {appname} placeholder of the message.
            val message = getString(R.string.battery_optimization_message).replace("{appname}", getString(
                R.string.app_name)
            )
            ConfirmDialog.newInstance(dlgTag, message, getString(R.string.go_settings), getString(
                R.string.cancel)).show(fm, dlgTag)
        }
    }

    override fun showLoading() {
        showLoadingOverlay()
    }

    override fun hideLoading() {
        showLoader()
    }

    override fun releaseResources() {
        mapComponent = null
    }

    override fun requestSoftInputMode(mode: Int) {
        onboardingHelper?.requestSoftInputMode(mode)
    }

    /**
     * Returns false if any of first name, last name, middle name or birth date is null or empty.
     * In that case it shows a long toast and sends the drawer to the driver cabinet.
     */
    fun validateProfile(): Boolean {
        val fName = user.getFirstName()
        val sName = user.getLastName()
        val mName: String? = user.middleName
        val dob: String? = user.birthDate
        if (fName.isNullOrEmpty() || sName.isNullOrEmpty() || mName.isNullOrEmpty() || dob.isNullOrEmpty()
        ) {
            Toast.makeText(app, getString(R.string.fill_personal_info), Toast.LENGTH_LONG).show()
            drawerController.navigateTo("driver", "cabinet")
            return false
        }
        return true
    }

    /**
     * Calls initLayout on first use or after releaseResources, so it returns a component unless
     * initLayout fails.
     */
    fun getMapComponent(): DriverComponent? {
        if (mapComponent == null) {
            initLayout()
        }
        return mapComponent
    }

    /**
     * Each call builds a new DriverComponent and injects this activity again, replacing the
     * injected presenter, navigatorHolder and cityNotificationSettings.
     */
    override fun initLayout() {
        mapComponent = AppComponentHolder.appComponent.driverComponent(
            DriverPresenterModule()
        )
        mapComponent?.injectDriverActivity(this)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every touch, before it is dispatched, calls onTimeout on each attached fragment that
        // implements TimeoutListener.
        val screens: MutableList<Any> = supportFragmentManager.fragments.filterIsInstance<TimeoutListener>().toMutableList()

        for (screen in screens) {
            (screen as TimeoutListener).onTimeout()
        }
        return super.dispatchTouchEvent(event)
    }

    override fun showPhotoCheckBanner() {
        // Forwards the banner request to every attached fragment that implements
        // PhotoCheckBannerListener.
        val screens: MutableList<Any> = supportFragmentManager.fragments.filterIsInstance<PhotoCheckBannerListener>().toMutableList()

        for (screen in screens) {
            (screen as PhotoCheckBannerListener).showPhotoCheckBanner()
        }
    }

    fun navigateToHome() {
        router.navigateTo(DefaultFragmentScreen.instance)
    }

    override fun showMessage(message: String) {
        showToastOnUi(message)
    }

    override fun onPositiveConfirmed(tag: String) {
        // Opens the system screen that asks to ignore battery optimizations for this package. The
        // intent is started only if an activity resolves it, so nothing happens on devices without
        // that screen. Other tags go to the base handler.
        if ("BATTERY_OPTIMIZATION_DIALOG" == tag) {
            val intent = Intent().apply {
                action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                data = Uri.parse("package:$packageName")
            }
            if (packageManager.resolveActivity(intent, 0) != null) {
                startActivity(intent)
            }
        } else {
            super.onPositiveConfirmed(tag)
        }
    }

    override fun releaseSoftInputMode() {
        onboardingHelper?.releaseSoftInputMode()
    }

    override fun onBackPressed() {
        if (FeatureFlags.BackPressHelper.isAllowed()) return
        if (handleBackPress()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // enableEdgeToEdge is called before super.onCreate, and the inset listener is set after
        // the content view exists.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setupEdgeToEdge()
        updateKeepScreenOn()
        // Starts location tracking once the permission is granted, then stops listening
        disposables.add(
            permissionNotifier.observeEvents()
                .ofType(PermissionEvents.PermissionState::class.java)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe { (isGranted) ->
                    if (isGranted) {
                        cityNotificationSettings.checkAndStartLocTrackService()
                        disposables.dispose()
                    }
                })
        // The presenter gets its view before the deep link or the saved state is handed to it
        // below.
        presenter.attachView(this)

        // On a fresh start, the drawer fragment is committed synchronously with commitNow, so it
        // exists before the launch intent's deep link is handled. On a restore, the presenter
        // reads its saved state instead.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.drawer_fragment, NavigationDrawerFragment.newInstance("driver"))
                    .commitNow()
            presenter.handleDeepLink(intent)
        } else {
            presenter.onCreate(savedInstanceState)
        }

        // Opening the drawer hides the keyboard and pauses the presenter. Sliding it is reported
        // to drawerController.
        drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(view: View) {
                this@DriverActivity.hideKeyboard()
                presenter.onPause()
            }

            override fun onDrawerClosed(view: View) {
            }

            override fun onDrawerStateChanged(i: Int) {
            }

            override fun onDrawerSlide(view: View, v: Float) {
                drawerController.onSlide()
            }
        })



        onboardingHelper = SoftInputController(this, 18)
        // When the onboarding screen returns a result under this key, the presenter resumes,
        // whatever the result holds.
        setFragmentResultListener("RESULT_ONBOARDINGS_SCREEN") { resultObject ->
            presenter.onResume()
        }


        // Network availability changes go straight to the presenter's callbacks. The listener is
        // registered against this activity.
        connectionStatusListener = ConnectionStatusListener(
            applicationContext, presenter::onNetworkAvailable, presenter::onNetworkLost
        )
        connectionStatusListener.register(this)
    }

    override fun onDestroy() {
        presenter.onBackPressed()
        super.onDestroy()
        disposables.dispose()
        presenter.detachView()
        presenter.onDestroy()
        onboardingHelper = null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.onNewIntent(intent)
    }

    override fun onPause() {
        // Detaching the navigator here means router commands issued while paused are not applied
        // by this navigator. Cicerone keeps them until onResumeFragments attaches it again.
        navigatorHolder.removeNavigator()
        networkDisposable?.dispose()
        super.onPause()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(driverNavigator)
        // Opens the drawer when the state is OPENED and closes it for any other state. The calls
        // are made on the main thread.
        networkDisposable = drawerController.observeDrawerState()
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                setDrawerOpen(it == DrawerController.State.OPENED)
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    /**
     * Both cases can apply to the same fragment. A BundleAwareFragment receives the whole bundle,
     * and a DeepLinkHandler receives the ARG_DEEPLINK Uri only when the bundle has one.
     */
    override fun showScreen(args: Bundle) {
        val current = currentFragment
        if (current is BundleAwareFragment) {
            current.handleArguments(args)
        }
        if (current is DeepLinkHandler) {
            val deepLink = args.getParcelable<Uri>("ARG_DEEPLINK")
            deepLink?.let {
                current.onDeeplink(it)
            }
        }
    }

    /**
     * Puts fragments in container_fragment. It sends two screen types to activities instead and
     * leaves every other command to AppNavigator.
     */
    private class DriverNavigator(private val driverActivity: DriverActivity, fragmentManager: FragmentManager) :
            AppNavigator(driverActivity, R.id.container_fragment, fragmentManager) {
        override fun applyCommand(command: Command) {
            // The web view is launched through activityResultLauncher so that its result comes
            // back to this activity. A screen that is not an ActivityScreen produces no intent,
            // and nothing is launched.
            if (command is Forward && command.screen is WebViewUrlScreen) {
                (command.screen as? ActivityScreen)?.createIntent(driverActivity)?.let {
                    driverActivity.activityResultLauncher.launch(it)
                }
            } else if (command is Replace && command.screen is DriverRatingScreen) {
                // The rating sector's screen opens over this one, which stays for the way back.
                driverActivity.startActivity(DriverRatingScreen.createIntent(driverActivity))
            } else {
                super.applyCommand(command)
            }
        }

        override fun setupFragmentTransaction(screen: FragmentScreen, fragmentTransaction: FragmentTransaction, currentFragment: Fragment?, nextFragment: Fragment) {
            super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
            // Lets the fragment manager reorder and optimise the operations of each transaction
            // this navigator builds.
            fragmentTransaction.setReorderingAllowed(true)
        }
    }

    companion object {

        /**
         * CLEAR_TOP finishes the activities above an existing DriverActivity in the task instead
         * of stacking a new one over them.
         */
        fun createIntent(context: Context): Intent = Intent(context, DriverActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        /**
         * Request code 1 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent and
         * refresh its intent. FLAG_IMMUTABLE stops receivers from changing it.
         */
        fun createPendingIntent(context: Context): PendingIntent =
                PendingIntent.getActivity(context, 1, createIntent(context), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
