/*
 * Shows a new near-by order offer to the driver in a centred, full-width window with a transparent
 * background that can appear over the lock screen. onCreate first validates the "order" extra
 * (Gson-parsed, expiry checked); on failure it reports the reason to Crashlytics and restarts at
 * the splash screen. The Dagger component and FreeOrderViewModel are both kept in
 * ViewModelProvider, so they survive configuration changes. The view model emits ViewCommands that
 * become dialogs, snackbars, the loader or closing, and dialog fragments answer through fragment
 * result keys that are forwarded back to the view model.
 */
package com.obsazo.taxi.rides.ui.driver.newfreeorder

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.longOrZero
import app.common.collectViewCommands as observeCommands
import app.common.setFragmentResultListener
import app.common.showDialog
import app.di2.ComponentHolder
import app.di2.ComponentViewModel
import app.di2.NavigationHost
import app.driverorder.convert.DataSourceProvider
import app.lockscreen.LockScreenHelper
import app.lockscreen.ScreenStateListener
import app.di3.DaggerDriverComponent
import app.di3.DriverNewOrderAppComponent
import app.di3.DriverNewOrderComponent
import app.di3.DriverNewOrderFactory
import app.payment.PaymentItem
import app.payment.PaymentScreenParams
import app.component.AppComponentHolder
import app.ui.binding8.EmptyRelativeBinding
import com.obsazo.taxi.rides.core.common.lock_screen.LockScreenObserver
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.feature.payment.ui.payment_dialog.PaymentDialogFragment
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.driver.common.DriverOrderConfirmDialog
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.driver.newfreeorder.arrivaltimechooser.LorvoVioTenderArrivalTimeChooserDialog
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import lorvovio.tender.DismissByHash
import lorvovio.tender.InitialState
import lorvovio.tender.ShowConfirmDialog
import lorvovio.tender.ShowLoader
import lorvovio.tender.ShowPaymentDialog
import lorvovio.tender.ShowSnackbar
import lorvovio.tender.showSnackbar
import logging.Logger
import order.DriverOrderConfirm
import java.math.BigDecimal
import java.util.HashMap
import javax.inject.Inject

class DriverNearOrderActivity :
    AbstractionAppCompatActivity(),
    FreeOrderView.Listener,
    ScreenStateListener,
    PaymentDialogFragment.Listener,
    NavigationHost<DriverNewOrderAppComponent> {

    /**
     * Read by validateOrder in onCreate, so it must already be injected by then or the lateinit
     * access throws.
     */
    @Inject
    lateinit var newGson: Gson

    /**
     * Receives the keyguard state once, when viewModelHolder first creates the view model.
     */
    @Inject
    lateinit var viewModelFactory: FreeOrderViewModel.FreeOrderFactory

    /** The window's own navigation (its component's Cicerone): the order action opens the tender card in it. */
    @Inject
    lateinit var navigatorHolder: com.github.terrakok.cicerone.NavigatorHolder

    /**
     * Assigned only after the order validates in onCreate; showMessage reads it.
     */
    private lateinit var binding: EmptyRelativeBinding

    /**
     * Stays null when validation fails, so the screen callbacks below become no-ops through the
     * safe calls.
     */
    private var lockScreenHelper: LockScreenHelper? = null

    override fun onScreenOff() {
        this.lockScreenHelper?.adjustOrientation()
    }

    override fun onScreenOn() {
        this.lockScreenHelper?.showOverLockScreen()
    }

    /**
     * Finishes without vm.onClose, unlike close().
     */
    override fun onBidTimeout() {
        finish()
    }

    override fun onBidError() = Unit

    override fun registerScreenReceiver(
        receiver: BroadcastReceiver?,
        screenFilter: IntentFilter?
    ) {
        // From TIRAMISU (API 33) on, the receiver is registered with RECEIVER_NOT_EXPORTED so
        // other apps cannot send to it; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, screenFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, screenFilter)
        }
    }

    override fun unregisterScreenReceiver(receiver: BroadcastReceiver?) {
        unregisterReceiver(receiver)
    }

    /**
     * The factory runs only when the store has no FreeOrderViewModel yet, so isKeyguardLocked() is
     * read once per view-model lifetime; after a rotation the existing instance keeps its original
     * lock flag.
     */
    private val viewModelHolder: Lazy<FreeOrderViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelFactory.create(isKeyguardLocked()) as T
            }
        })[FreeOrderViewModel::class.java]
    }

    private val vm: FreeOrderViewModel
        get() {
            return viewModelHolder.value
        }

    /**
     * Wrapping the component in ComponentViewModel keeps one Dagger graph across configuration
     * changes. It is built in near-order mode, with this activity as router and the intent extras
     * as arguments; an application that is not a ComponentHolder or DataSourceProvider passes null
     * to the builder.
     */
    private val componentHolder: Lazy<DriverNewOrderComponent> = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ComponentViewModel(
                    DaggerDriverComponent
                        .builder()
                        .factory(
                            DriverNewOrderFactory(
                                nearOrderMode = true,
                                router = this@DriverNearOrderActivity,
                                arguments = this@DriverNearOrderActivity.intent.extras
                            )
                        )
                        .appComponent(
                            (applicationContext as? ComponentHolder)?.appComponent
                        )
                        .dataSources((applicationContext as? DataSourceProvider)?.dataSources)
                        .sharedAppComponent(AppComponentHolder.appComponent)
                        .build()
                ) as T
            }
        })[ComponentViewModel::class.java]
            .component as DriverNewOrderComponent
    }

    private val component: DriverNewOrderComponent
        get() = componentHolder.value

    /**
     * Returns false when the KeyguardManager service cannot be obtained.
     */
    private fun isKeyguardLocked(): Boolean {
        (getSystemService(KEYGUARD_SERVICE) as? KeyguardManager)?.let { kyManager ->
            return kyManager.isKeyguardLocked
        }
        return false
    }

    /**
     * Runs on every onStart so the window stays centred, full width and transparent.
     */
    private fun setupWindow() {
        window.setGravity(Gravity.CENTER)
        val layoutParams = window.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showConfirmDialog(params: DriverOrderConfirmDialog.Params) {
        supportFragmentManager.showDialog(
            TAG_CONFIRM_DIALOG,
            true
        ) {
            DriverOrderConfirmDialog.newInstance(params)
        }
    }

    /**
     * ShowPaymentDialog must carry non-null screenParams, or the !! throws.
     */
    private fun showPaymentDialog(screenParams: PaymentScreenParams?) {
        showDialog(
            PaymentDialogFragment.create(screenParams!!),
            TAG_PAYMENT,
            true
        )
    }

    override fun onPriceChanged(
        newPrice: BigDecimal?,
        expiredCommand: Int
    ) {
        // Skips the dialog when the activity is finishing or destroyed, where a fragment
        // transaction could no longer be committed.
        if (!isFinishing && !isDestroyed) {
            supportFragmentManager.showDialog(
                LorvoVioTenderArrivalTimeChooserDialog::class.java.simpleName,
                true
            ) {
                LorvoVioTenderArrivalTimeChooserDialog.newInstance(
                    expiredCommand,
                    newPrice
                )
            }
        }
    }

    private fun showMessage(message: String) {
        // The snackbar action opens the order details through the view model.
        binding.root?.showSnackbar(message) { vm.navigateToDetails() }
    }

    override fun showState(
        expiredCommand: Int,
        mainState: String
    ) {
        // Starts DriverActivity with expiredCommand used as the intent flags and mainState passed
        // under the "mainState" extra.
        startActivity(
            Intent().apply {
                setClass(this@DriverNearOrderActivity, DriverActivity::class.java)
                flags = expiredCommand
                putExtra("mainState", mainState)
            }
        )
    }

    override fun close() {
        // Lets the view model handle closing while the activity is still alive; this path is
        // reached from InitialState and from RESULT_CLOSE.
        vm.onClose()
        finish()
    }

    override fun initLayout() {
        component.showNearOrderActivity(this)
    }

    override fun clearNotifications() = Unit

    override fun releaseResources() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Validation runs before any view is inflated; the return after finish keeps an invalid
        // order from reaching the layout, observers and listeners.
        if (!validateOrder()) {
            openSplash()
            finish()
            return
        }
        binding = EmptyRelativeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lockScreenHelper = LockScreenHelper(this)
        // The lifecycle observer gets this activity as its ScreenStateListener.
        lifecycle.addObserver(LockScreenObserver(this))
        // Each ViewCommand from vm.commands is passed to collectViewCommands.
        observeCommands(vm.commands, ::collectViewCommands)
        registerResultListeners()
        // The order action opens its default screen (the tender card) in the window's navigation.
        if (savedInstanceState == null) vm.onPause()
    }

    override fun onPause() {
        // The navigator is removed before super.onPause; Cicerone then holds navigation commands
        // until onResume sets a navigator again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // AppNavigator targets android.R.id.content, so screens are placed in the window's root
        // container; vm.onViewCreated then runs on every resume with the current extras.
        navigatorHolder.setNavigator(com.github.terrakok.cicerone.androidx.AppNavigator(this, android.R.id.content))
        vm.onViewCreated(intent.extras)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model writes its own state into the same bundle after the framework has saved.
        vm.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        setupWindow()
        setActionsEnabled(false)
    }

    /**
     * The chosen PaymentItem is ignored; only the price is passed to acceptPrice, with true.
     */
    override fun onPaymentConfirmed(
        ignored: PaymentItem,
        price: BigDecimal
    ) = vm.acceptPrice(price, true)

    private fun collectViewCommands(command: ViewCommand) {
        // Command types not listed here are ignored.
        when (command) {
            is ShowConfirmDialog -> showConfirmDialog(command.params)
            is InitialState -> close()
            is ShowPaymentDialog -> showPaymentDialog(command.screenParams)
            is ShowLoader -> {
                if (command.show) {
                    showLoadingOverlay()
                } else {
                    showLoader()
                }
            }
            is ShowSnackbar -> showMessage(command.message)
            is DismissByHash -> dismissByHash(command.hash)
        }
    }

    private fun openSplash() {
        // NEW_TASK with CLEAR_TASK starts the splash screen in a fresh task and drops the current
        // one.
        val intent = Intent(this, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    private fun reportOrderStatus(status: String?) {
        val state = HashMap<String, String?>()
        state.put(KEY_FIREBASE_SN_ORDER_STATUS, status)
        // The failure message is stored as the Crashlytics custom key "snOrderStatus"; a null
        // message makes the !! throw.
        FirebaseCrashlytics.getInstance().setCustomKey(KEY_FIREBASE_SN_ORDER_STATUS, status!!)
    }

    /**
     * Each fragment result key is mapped to one view-model or window action; handlers read the
     * result bundle from result.second.
     */
    private fun registerResultListeners() {
        setFragmentResultListener("ORDER_CONFIRM_RESULT") { result ->
            (result.second.get("ORDER_CONFIRM_RESULT") as? DriverOrderConfirm)?.let { vm.onOrderConfirmed(it) }
        }
        // A bundle with KEY_ACCEPT_INDEX = 2 calls acceptPriceOption(2); a missing or non-Int
        // value falls back to acceptAtOrderPrice().
        setFragmentResultListener("RESULT_ACCEPT") { result ->
            (result.second.get("KEY_ACCEPT_INDEX") as? Int)
                ?.let {
                    vm.acceptPriceOption(it)
                } ?: vm.acceptAtOrderPrice()
        }
        setFragmentResultListener("RESULT_DECLINE") {
            vm.onAcceptanceStopped()
        }
        setFragmentResultListener("RESULT_CANCELABLE") { result ->
            (result.second.get("KEY_CANCELABLE") as? Boolean)?.let {
                // When true, touching outside the dialog-style window finishes the activity.
                setFinishOnTouchOutside(it)
            }
        }
        setFragmentResultListener("RESULT_CLOSE") {
            close()
        }
        setFragmentResultListener("RESULT_DRIVER_PAYMENT_CLOSE") {
            vm.onCustomPriceClosed()
        }
        setFragmentResultListener("RESULT_CUSTOM_PRICE_CLICKED") {
            vm.showCustomPriceDialog()
        }
    }

    private fun dismissByHash(hash: Int) {
        // The view model's hash is handed to handleActionResult.
        handleActionResult(hash)
    }

    // Returns false, after reporting the reason, when the order extra is missing, unreadable or already expired.
    private fun validateOrder(): Boolean {
        // Any exception below turns into a false result after reporting. For example, an
        // expiredTime 1000 ms before now gives a difference of -1000, which throws "Order was
        // expired"; an expiredTime equal to now gives 0 and passes.
        return try {
            val extras = intent?.extras
            if (intent == null || extras == null) {
                throw NullPointerException("Order intent or extras was null")
            }
            val json = extras.getString("order")
            if (json.isNullOrEmpty()) {
                throw IllegalArgumentException("Order json was empty")
            }
            newGson.fromJson(json, OrdersData::class.java)?.let {
                it.expiredTime?.let { date ->
                    if (date.time.longOrZero() - System.currentTimeMillis() < 0) {
                        throw IllegalStateException("Order was expired")
                    }
                } ?: throw NullPointerException("Order expiredTime was null")
            } ?: throw NullPointerException("Order was null")
            true
        } catch (e: Exception) {
            reportOrderStatus(e.message)
            Logger.d(e)
            false
        }
    }

    companion object {
        private const val KEY_FIREBASE_SN_ORDER_STATUS: String = "snOrderStatus"
        private const val TAG_CONFIRM_DIALOG: String = "DriverOrderConfirmDialog"
        private const val TAG_PAYMENT: String = "PaymentDialogFragment"
    }

    /**
     * Exposes the component built in componentHolder as this host's navigation controller.
     */
    override val navigationDrawerController: DriverNewOrderAppComponent
        get() = component
}
