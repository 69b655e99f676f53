/*
 * Hosts the call screens in a single fragment container and routes Cicerone navigation into it,
 * but only while the activity is resumed. The ViewModel is created from three values read on first
 * access: whether the call was answered, the microphone rationale flag and the microphone grant
 * state. Commands queued by the ViewModel are drained on every LiveData update; they either close
 * the screen or show a dialog saying the callee's microphone permission was denied. The
 * lock-screen observer and delegate register screen receivers and set the flags that let the
 * activity appear over the keyguard.
 */
package com.obsazo.taxi.rides.messenger.voip_calls.ui.container

import android.Manifest.permission.RECORD_AUDIO
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsazo.taxi.rides.core.common.base.BaseActivity
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import app.di2.ComponentHolder as CoreApplication
import com.obsazo.taxi.rides.messenger.common.di.getCoreComponent
import com.obsazo.taxi.rides.core.common.lock_screen.LockScreenObserver
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.messenger.voip_calls.R
import com.obsazo.taxi.rides.messenger.voip_calls.di.CallsComponent
import com.obsazo.taxi.rides.messenger.voip_calls.store.CalleeMicPermissionDeniedCommand
import com.obsazo.taxi.rides.messenger.voip_calls.store.CloseCallScreenCommand
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator

import javax.inject.Inject

import lockscreen.OverLockScreenActivity
import lockscreen.OverLockScreenActivityDelegate
import resources.ResourceIds

class CallContainerActivity : BaseActivity(), OverLockScreenActivity {

    companion object {
        /**
         * Boolean extra read by isCallAnswered; if it is missing, the value is false.
         */
        const val INTENT_CALL_ANSWERED = "CALL_ANSWERED"

        fun getIntent(context: Context): Intent {
            return Intent(context, CallContainerActivity::class.java).apply {
                // New task, clearing any activities above an existing instance
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    internal lateinit var viewModelFactory: CallContainerViewModel.Factory

    /**
     * Built on first access, which happens in onCreate or in an earlier key event. The main thread
     * is assumed, because NONE does no locking. The factory arguments only take effect when the
     * provider has no retained instance.
     */
    private val viewModel: CallContainerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    viewModelFactory.get(
                        isCallAnswered,
                        isAudioPermissionShouldShowRationale(),
                        isAudioPermissionGranted()
                    ) as T
            }
        ).get(CallContainerViewModel::class.java)
    }

    private val navigator: AppNavigator by lazy {
        AppNavigator(this, R.id.voip_calls_container_layout)
    }

    private lateinit var overLockScreenActivityDelegate: OverLockScreenActivityDelegate

    private fun getCurrentFragment(): BaseFragment? {
        // Returns null when the container is empty or holds a fragment that is not a BaseFragment.
        return supportFragmentManager.findFragmentById(R.id.voip_calls_container_layout) as? BaseFragment
    }

    /**
     * Read once from the launching intent; a later onNewIntent does not change it.
     */
    internal val isCallAnswered: Boolean by lazy {
        intent.extras?.getBoolean(INTENT_CALL_ANSWERED) ?: false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The ViewModel gets the key first; if it returns true, the default handling is skipped.
        return viewModel.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // The fragment is told first, but the default back behaviour still runs afterwards.
        getCurrentFragment()?.onBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as CoreApplication)
            .getCoreComponent()
            .run { CallsComponent.build(this).inject(this@CallContainerActivity) }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.voip_calls_activity_container)

        overLockScreenActivityDelegate = OverLockScreenActivityDelegate(this)
        lifecycle.addObserver(LockScreenObserver(this))

        // Drain all queued commands on each update
        viewModel.viewCommands.observe(this, {
            if (it == null) return@observe
            do {
                val viewCommand = it.poll()
                viewCommand?.let { command -> handleCommand(command) }
            } while (viewCommand != null)
        })
    }

    override fun onPause() {
        // Detached on pause and reattached on resume, so screen changes are only applied to this
        // activity while it is in the foreground.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    private fun handleCommand(command: ViewCommand) {
        // Any other command type is ignored.
        when (command) {
            is CloseCallScreenCommand -> viewModel.handleCloseCommand(this)
            is CalleeMicPermissionDeniedCommand -> showCalleePermissionDialog()
        }
    }

    override fun registerScreenReceiver(
        screenReceiver: BroadcastReceiver?,
        screenFilter: IntentFilter?
    ) {
        // Called by the lock-screen handling to listen for screen broadcasts; each register must
        // be paired with unregisterScreenReceiver.
        registerReceiver(screenReceiver, screenFilter)
    }

    override fun unregisterScreenReceiver(screenReceiver: BroadcastReceiver?) {
        unregisterReceiver(screenReceiver)
    }

    override fun setPortraitIfScreenLocked() {
        // do nothing
    }

    override fun setFlagsForDismissKeyguardWork() {
        overLockScreenActivityDelegate.setFlagsForDismissKeyguardWork()
    }

    /**
     * Also read by the ViewModel factory, so the ViewModel sees the grant state from when it was
     * created.
     */
    internal fun isAudioPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns false both before the first request and after the user has permanently denied, so it
     * cannot tell those two cases apart.
     */
    internal fun isAudioPermissionShouldShowRationale(): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            RECORD_AUDIO,
        )
    }

    private fun showCalleePermissionDialog() {
        AlertDialog
            .Builder(this)
            .setTitle(R.string.messenger_voip_callee_permission_denied_alert_title)
            .setMessage(R.string.messenger_voip_callee_permission_denied_alert_message)
            .setPositiveButton(getString(ResourceIds.positiveButtonText)) { _, _ ->
                viewModel.onCalleePermissionDialog()
            }
            .setOnCancelListener {
                // The positive button and cancelling (back or outside touch) both report to the
                // ViewModel, so it is told however the dialog is closed.
                viewModel.onCalleePermissionDialog()
            }
            .create()
            .show()
    }

}
