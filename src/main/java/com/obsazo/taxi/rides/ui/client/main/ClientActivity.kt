/*
 * Hosts the client's main screen: it builds the client DI component, injects the presenter and
 * controllers, and forwards lifecycle, intent, drawer and dialog events to the presenter.
 * Navigation commands reach the screen through a Cicerone navigator that is attached only while
 * fragments are resumed. Fragments in the container are consulted for back presses, arguments,
 * deep links and cancelled actions. The component is created lazily and dropped on release, and
 * the presenter is attached in onCreate and detached in onDestroy.
 */
package com.obsazo.taxi.rides.ui.client.main

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.actions.ActionGuard
import app.analytics.events.AnalyticsEvent
import app.di2.BanScreen
import app.clientmain.MainClientPresenter
import app.clientmain.MainClientView
import app.common.SnackbarUtils
import app.common.createSnackbarWithText
import app.common.hideKeyboard
import app.common.setFragmentResultListener
import app.component.AppComponentHolder
import app.di.providers3.ClientComponent
import app.flags.FeatureFlags
import logging.Logger
import app.navigation.FragmentListener
import notifier.MessageNotifier.ClientMessage
import app.prefs.AppPreferences
import app.review.SnackbarData
import ride.di.RideComponentProvider
import ride.di.RideDependencies
import screens.ClientProfileSettingsScreen
import ui.snackbar.CustomSnackbar
import app.ride.api.SoftInputController
import app.util.DateUtils
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.city.passenger.searchdriver.ClientSearchDriverFragment
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.common.base.BundleAwareFragment
import com.obsazo.taxi.rides.core.common.base.DeepLinkHandler
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.base.ScreenHost
import com.obsazo.taxi.rides.core.common.lifecycle.LifecycleStateSource
import com.obsazo.taxi.rides.core.common.lifecycle.LifecycleStateSource.LifecycleState
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.customViews.dialogs.BottomDialog
import com.obsazo.taxi.rides.customViews.dialogs.ReviewAppDialog
import com.obsazo.taxi.rides.customViews.dialogs.ShareAppDialog
import com.obsazo.taxi.rides.ui.common.NavigationDrawerActivity
import com.obsazo.taxi.rides.ui.drawer.NavigationDrawerFragment
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Client main screen: hosts the Cicerone navigator in R.id.container_fragment, the navigation drawer,
 * snackbars and dialogs, and supplies ride dependencies from the client component.
 */
class ClientActivity :
        NavigationDrawerActivity(),
        MainClientView,
        BottomDialog.OnBottomDialogListener,
        BanScreen,
        FragmentListener,
        ScreenHost,
        RideComponentProvider {

    /**
     * Emits drawer open/close requests; its stream is subscribed only between onResumeFragments
     * and onPause.
     */
    @Inject lateinit var newDrawerController: DrawerController
    /**
     * Receives the navigator in onResumeFragments and loses it in onPause, so commands are applied
     * only while the screen is resumed.
     */
    @Inject lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var presenter: MainClientPresenter
    @Inject lateinit var appLifecycle: LifecycleStateSource

    private var snackbar: CustomSnackbar? = null
    private var drawerDisposable: Disposable? = null
    private var lifecycleDisposable: Disposable? = null
    /**
     * Client DI component; it is null until initLayout runs and again after releaseResources.
     */
    private var adController: ClientComponent? = null
    /**
     * Code taken from the last verify message, read back when the verify dialog is confirmed.
     */
    private var pendingVerifyCode: String? = null
    /**
     * Created on the first review request; showReviewDialog does nothing while it is null.
     */
    private var reviewManager: ReviewManager? = null
    private var clientController: SoftInputController? = null
    /**
     * Built at construction from this activity's fragment manager, so it always targets this
     * activity's container.
     */
    private val fragmentNavigator = ClientNavigator(supportFragmentManager)

    /**
     * Maps the "showDialog" extra to an action: 1 shows the review-app dialog, 2 starts the in-app
     * review request, 3 asks the presenter for the trigger dialog, 4 shows a not-yet-synchronized
     * card payment toast, and 0 or a missing extra does nothing.
     */
    private fun handleIntentAction(intent: Intent) {
        when (intent.getIntExtra("showDialog", 0)) {
            1 -> showReviewAppDialog()
            2 -> requestReview()
            3 -> presenter.onShowTriggerDialog()
            4 ->
                    Toast.makeText(
                                    this,
                                    getString(R.string.error_card_payed_not_yet_synchronized),
                                    Toast.LENGTH_SHORT,
                            )
                            .show()
        }
        // clear used extras
        intent.removeExtra("showDialog")
    }

    /**
     * Pops the fragment back stack when it has entries, and otherwise lets the presenter decide;
     * the result tells whether the back press was consumed.
     */
    private fun handleBackNavigation(): Boolean =
            if (supportFragmentManager.backStackEntryCount == 0) presenter.onBackPressed()
            else supportFragmentManager.popBackStackImmediate()

    override fun initLayout() {
        adController = AppComponentHolder.appComponent.clientComponentFactory().create()
        adController?.inject(this)
    }

    /**
     * Builds the component on demand if it was released, which also re-injects the fields; the
     * result is non-null afterwards.
     */
    fun requireClientComponent(): ClientComponent {
        if (adController == null) {
            initLayout()
        }
        return adController!!
    }

    override fun initDrawerContent() {
        runOnUiThread { handleHomeBack() }
    }

    override fun showToast(messageText: String) {
        // Reuses a share dialog that is already shown under the tag, so repeated calls replace its
        // text instead of stacking dialogs.
        val dialog =
                (supportFragmentManager.findFragmentByTag("SHARE_APP_DIALOG") as? ShareAppDialog)
                        ?: ShareAppDialog()

        val args = Bundle()
        args.putString("ARG_DIALOG_TEXT", messageText)
        dialog.arguments = args
        showDialog(dialog, "SHARE_APP_DIALOG", true)
    }

    override fun showMessage(message: String) {
        showToastOnUi(message)
    }

    override fun shareText(shareText: String?) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        sendIntent.type = "text/plain"
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_app_title)))
    }

    override fun refreshCityState() {
        super.refreshCityState()
        presenter.onRefresh()
    }

    override fun requestSoftInputMode(mode: Int) {
        clientController?.requestSoftInputMode(mode)
    }

    /**
     * Only client-mode actions are handled here; the current fragment gets the first look if it
     * implements ActionGuard, and the superclass is always called last.
     */
    override fun onActionCancelled(actionData: ActionData) {
        if ("client" == actionData.mode) {
            val currentFragment = currentFragment
            (currentFragment as? ActionGuard)?.onActionCancelled(actionData)
            // For this module on the search-driver screen, the action is marked shown when its
            // data is empty, unparsable, or has one of the four listed stages; for example
            // {"stage":"driveraccept"} is marked, while {"stage":"other"} or data without "stage"
            // is left alone.
            if ("appcity" == actionData.module && currentFragment is ClientSearchDriverFragment) {
                try {
                    if (!actionData.data.isNullOrEmpty()) {
                        val data = actionData.data?.let { JSONObject(it) }
                        if (data != null && data.has("stage")) {
                            val stage = DateUtils.nullIfNullString(data.getString("stage"))
                            if (("driveraccept" == stage) ||
                                            "drivercancel" == stage ||
                                            "driverarrived" == stage ||
                                            "clientcancel" == stage
                            ) {
                                markActionShown(actionData)
                            }
                        }
                    } else {
                        markActionShown(actionData)
                    }
                } catch (e: JSONException) {
                    markActionShown(actionData)
                    Logger.warn(e)
                } catch (e: Exception) {
                    markActionShown(actionData)
                    Logger.error(e)
                }
            }
        }
        super.onActionCancelled(actionData)
    }

    /**
     * Records the action both in the action manager and on the object itself, so later checks of
     * either one see it as shown.
     */
    private fun markActionShown(actionData: ActionData) {
        actionManager.markShown(actionData)
        actionData.isShown = true
    }

    /**
     * The manager is reused across calls; a failed review-flow request is silently ignored, and a
     * successful one hands its ReviewInfo to the presenter.
     */
    private fun requestReview() {
        if (reviewManager == null) {
            reviewManager = ReviewManagerFactory.create(this)
        }
        val request = reviewManager?.requestReviewFlow()
        request?.addOnCompleteListener { result ->
            if (result.isSuccessful) {
                result.result?.let { presenter.onReviewInfo(it) }
            }
        }
    }

    /**
     * Increments the stored show count before launching, so the count rises even if the review
     * flow then shows nothing.
     */
    override fun showReviewDialog(reviewInfo: ReviewInfo) {
        if (reviewManager != null) {
            AppPreferences.getInstance(applicationContext).incrementInAppReviewDialogShowedCount()
            reviewManager?.launchReviewFlow(this@ClientActivity, reviewInfo)
        }
    }

    private fun showReviewAppDialog() {
        val dialog =
                supportFragmentManager.findFragmentByTag("reviewAppDialog") as? ReviewAppDialog
                        ?: ReviewAppDialog()
        showDialog(dialog, "reviewAppDialog", true)
    }

    /**
     * Keeping the reference lets a touch or a back press dismiss this snackbar.
     */
    override fun showSnackbar(data: SnackbarData) {
        snackbar =
                SnackbarUtils.createSnackbar(
                        findViewById<View>(R.id.fragment)!!,
                        data.messageRes,
                        data.length
                ) {}
    }

    override fun showSnackbarWithAction(data: SnackbarData) {
        snackbar =
                SnackbarUtils.createSnackbar(
                        findViewById<View>(R.id.fragment)!!,
                        data.messageRes,
                        data.length
                ) {
                    // The OK action logs an analytics event and then dismisses the snackbar.
                    SnackbarUtils.setSnackbarAction(it, R.string.ok) { view ->
                        onActionSnackbarClicked(it, view)
                    }
                }
    }

    /**
     * This snackbar is not stored, so touches and back presses do not dismiss it here.
     */
    override fun showError(message: String) {
        findViewById<View>(R.id.fragment)!!.createSnackbarWithText(message, 0) {
            setupSnackbarIcon(this)
        }
    }

    override fun releaseResources() {
        adController = null
    }

    /**
     * Only verify messages open the bottom dialog; the code is stored first so that confirming the
     * dialog can share it.
     */
    override fun handleMessage(message: ClientMessage?) {
        super.handleMessage(message)
        if (message is ClientMessage.VerifyMessage) {
            val title = message.title()
            val messageText = message.messageText()
            val negativeText = message.negativeText()
            pendingVerifyCode = message.verifyCode()
            BottomDialog.newInstance(
                            "clientVerifyDialog",
                            title,
                            messageText,
                            R.drawable.ic_share,
                            negativeText,
                            getString(R.string.CONFIRM_BUTTON)
                    )
                    .show(supportFragmentManager, "clientVerifyDialog")
        }
    }

    override fun showLoading() {
        showLoadingOverlay()
    }

    override fun hideLoading() {
        showLoader()
    }

    /**
     * Confirming the verify dialog shares the stored code as plain text; other tags go to the
     * superclass.
     */
    override fun onPositiveConfirmed(tag: String) {
        if ("clientVerifyDialog" == tag) {
            shareText(pendingVerifyCode)
        } else {
            super.onPositiveConfirmed(tag)
        }
    }

    override fun onNegative(tag: String) {}

    /**
     * Custom back handling runs only while the feature flag is not allowed, and the system default
     * runs only if no step consumed the press.
     */
    override fun onBackPressed() {
        if (!FeatureFlags.instance.isAllowed()) {
            if (!handleBackPress()) {
                super.onBackPressed()
            }
        }
    }

    override fun onFragmentChanged(fragment: Fragment) {
        if (!handleBackNavigation()) {
            super.onBackPressed()
        }
    }

    /**
     * Any touch-down dismisses and forgets the visible snackbar before the event is dispatched
     * normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        snackbar?.let {
            if (event.action == MotionEvent.ACTION_DOWN) {
                it.dismiss()
                snackbar = null
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Back handling goes in this order: dismiss the snackbar, close the drawer, let the current
     * fragment handle it, then use the back stack or the presenter; each step stops the chain when
     * it consumes the press.
     */
    private fun handleBackPress(): Boolean {
        if (snackbar != null) {
            snackbar?.dismiss()
            snackbar = null
            return true
        }

        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            setDrawerOpen(false)
            return true
        }

        val currentFragment = currentFragment
        if (currentFragment is BackPressHandler && currentFragment.onBackPressed()) return true

        return handleBackNavigation()
    }

    private fun handleHomeBack() {
        presenter.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // full screen mode
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
        // On first creation the drawer fragment is added and the launch intent is sent to the
        // presenter as a deep link; after recreation the fragment manager restores the drawer and
        // the presenter restores from the bundle.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.left_drawer, NavigationDrawerFragment.newInstance("client"))
                    .commit()
            presenter.onDeepLink(intent)
        } else {
            presenter.onCreate(savedInstanceState)
        }
        drawerLayout?.addDrawerListener(
                object : DrawerLayout.DrawerListener {
                    override fun onDrawerSlide(view: View, v: Float) {}

                    // Opening the drawer hides the keyboard and notifies the presenter.
                    override fun onDrawerOpened(view: View) {
                        hideKeyboard()
                        presenter.onResume()
                    }

                    override fun onDrawerClosed(view: View) {}

                    override fun onDrawerStateChanged(i: Int) {}
                }
        )
        clientController = SoftInputController(this, 18)
        // These listeners bind result keys from the share dialog and the onboarding screen to
        // presenter calls.
        setFragmentResultListener(
                "ShareAppDialog.ON_SHARE_CLICKED_RESULT",
                ::onShareClicked
        )
        setFragmentResultListener(
                "ShareAppDialog.ON_DISMISS_CLICKED_RESULT",
                ::onShareDismissed
        )
        setFragmentResultListener("RESULT_ONBOARDINGS_SCREEN", ::onOnboardingsResult)

        // Resume events call the presenter's return-from-background handler and stop events call
        // its stop handler; this subscription is disposed in onDestroy.
        lifecycleDisposable =
                appLifecycle.stateStream.subscribe { state ->
                    if (state === LifecycleState.ON_RESUME) {
                        presenter.onReturnFromBackground()
                    } else if (state === LifecycleState.ON_STOP) {
                        presenter.onStop()
                    }
                }
    }

    override fun onDestroy() {
        presenter.onStart()
        super.onDestroy()
        lifecycleDisposable?.dispose()

        presenter.detachView()
        presenter.destroy()
        clientController = null
    }

    /**
     * When the activity already has an intent, the new extras are merged into it, so getIntent
     * keeps earlier extras with the new values overriding them.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val currentIntent = getIntent()
        if (currentIntent != null) {
            intent.extras?.let {
                currentIntent.putExtras(it)
                setIntent(currentIntent)
            }
        } else {
            setIntent(intent)
        }
        presenter.onNewIntent(intent)
        handleIntentAction(intent)
    }

    /**
     * Reading this property rebuilds the client component if it was released.
     */
    override val rideDependencies: RideDependencies get() = requireClientComponent()

    override fun openDrawer() = setDrawerOpen(true)

    /**
     * Detaching the navigator and disposing the drawer stream here matches the attach and
     * subscribe done in onResumeFragments.
     */
    override fun onPause() {
        navigatorHolder.removeNavigator()
        drawerDisposable?.dispose()
        super.onPause()
    }

    public override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(fragmentNavigator)
        // Drawer states are mapped to open or closed and applied on the main thread.
        drawerDisposable =
                newDrawerController
                        .observeDrawerState().map { it == DrawerController.State.OPENED }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::setDrawerOpen)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    /**
     * Cancels the notification with id 10 each time the screen becomes visible.
     */
    public override fun onStart() {
        super.onStart()
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        nm.cancel(10)
    }

    /**
     * Passes the bundle to the current fragment if it accepts arguments, and passes its
     * "ARG_DEEPLINK" URI if the fragment handles deep links and the URI is present.
     */
    override fun openScreen(args: Bundle) {
        val currentFragment = currentFragment
        if (currentFragment is BundleAwareFragment) {
            currentFragment.handleArguments(args)
        }
        if (currentFragment is DeepLinkHandler) {
            val deepLink = args.getParcelable<Uri?>("ARG_DEEPLINK")
            if (deepLink != null) {
                currentFragment.onDeeplink(deepLink)
            }
        }
    }

    /**
     * Opening happens at once, while closing is posted with a 50 ms delay on the handler.
     */
    private fun setDrawerOpen(v: Boolean) {
        if (v) {
            drawerLayout?.openDrawer(GravityCompat.START)
        } else {
            handler.postDelayed({ drawerLayout?.closeDrawer(GravityCompat.START) }, 50)
        }
    }

    private fun setupSnackbarIcon(snackbar: CustomSnackbar) {
        SnackbarUtils.setSnackbarIcon(snackbar, R.drawable.ic_white_warning, R.color.error800)
    }

    private fun onActionSnackbarClicked(snackbar: CustomSnackbar, view: View) {
        presenter.onAnalyticsEvent(AnalyticsEvent.CLIENT_OK_BUTTON_AFTER_REVIEW_CLICK)
        snackbar.dismiss()
    }

    private fun onShareClicked(it: Pair<String, Bundle>) {
        presenter.onFabClick()
    }

    private fun onShareDismissed(it: Pair<String, Bundle>) {
        presenter.onLocationRequested()
    }

    private fun onOnboardingsResult(it: Pair<String, Bundle>) {
        presenter.onPause()
    }

    override fun releaseSoftInputMode() {
        clientController?.releaseSoftInputMode()
    }

    /**
     * Applies navigation commands to R.id.container_fragment.
     */
    inner class ClientNavigator(fragmentManager: FragmentManager) :
            AppNavigator(this@ClientActivity, R.id.container_fragment, fragmentManager) {
        override fun applyCommand(command: Command) {
            // A forward to the profile settings screen starts an activity through the result
            // launcher and returns early, skipping default fragment handling; all other commands
            // go to AppNavigator.
            if (command is Forward) {
                val screen = command.screen
                when (screen) {
                    is ClientProfileSettingsScreen -> {
                        val intent = screen.createIntent(this@ClientActivity)
                        activityResultLauncher.launch(intent)
                        return
                    }
                }
            }
            super.applyCommand(command)
        }

        override fun setupFragmentTransaction(
                screen: FragmentScreen,
                fragmentTransaction: FragmentTransaction,
                currentFragment: Fragment?,
                nextFragment: Fragment
        ) {
            // Reordering is enabled after the base setup on every fragment transaction this
            // navigator performs.
            super.setupFragmentTransaction(screen, fragmentTransaction, currentFragment, nextFragment)
            fragmentTransaction.setReorderingAllowed(true)
        }
    }

    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of this activity
         * in the task.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, ClientActivity::class.java)
            intent.apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
            return intent
        }
    }
}
