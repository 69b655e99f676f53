/*
 * Hosts the chat screens in a single container layout. The companion builds the launch intent from
 * ChatContainerArgs, and the private Intent readers unpack the same extras. On creation the
 * activity takes its injected fields from the component returned by ChatComponentHolder and
 * creates the ViewModel from those extras; a later intent is passed on to the ViewModel that
 * already exists. The navigator is attached only between onResume and onPause, back presses go to
 * the current fragment, and the component is released once the activity finishes.
 */
package com.obsazo.taxi.rides.messenger.chat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsazo.taxi.rides.core.common.base.BaseActivity
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.messenger.chat.R
import com.obsazo.taxi.rides.messenger.chat.di.ChatComponent
import com.obsazo.taxi.rides.messenger.chat.di.ChatComponentHolder
import com.obsazo.taxi.rides.messenger.chat.di.ChatComponentProvider
import com.obsazo.taxi.rides.messenger.chat.domain.ChatContainerArgs
import com.github.terrakok.cicerone.NavigatorHolder
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.di2.ComponentHolder
import javax.inject.Inject
import com.github.terrakok.cicerone.androidx.AppNavigator

internal class ChatContainerActivity : BaseActivity(), ChatComponentProvider {
    companion object {
        private const val INTENT_KEEP_SCREEN_ON = "INTENT_KEEP_SCREEN_ON"
        private const val INTENT_ORDER_ID = "INTENT_ORDER_ID"
        private const val INTENT_MODULE_ID = "INTENT_MODULE_ID"
        private const val INTENT_CALL_BUTTON_ENABLED = "INTENT_CALL_BUTTON_ENABLED"
        private const val INTENT_CALL_ON_ERROR_ENABLED = "INTENT_CALL_ON_ERROR_ENABLED"
        private const val INTENT_PHONE_NUMBER = "INTENT_PHONE_NUMBER"

        /**
         * Each value goes under its own extra key, and the entityId is stored under
         * INTENT_ORDER_ID; the readers at the bottom return false, 0 or "" when an extra is
         * absent.
         */
        fun getIntent(context: Context, chatContainerArgs: ChatContainerArgs): Intent {
            return Intent(context, ChatContainerActivity::class.java).apply {
                putExtra(INTENT_MODULE_ID, chatContainerArgs.moduleId)
                putExtra(INTENT_ORDER_ID, chatContainerArgs.entityId)
                putExtra(INTENT_KEEP_SCREEN_ON, chatContainerArgs.keepScreenOn)
                putExtra(INTENT_CALL_BUTTON_ENABLED, chatContainerArgs.isCallButtonEnabled)
                putExtra(INTENT_CALL_ON_ERROR_ENABLED, chatContainerArgs.isCallOnErrorEnabled)
                putExtra(INTENT_PHONE_NUMBER, chatContainerArgs.interlocutorPhoneNumber)
            }
        }
    }

    @Inject
    internal lateinit var viewModelFactory: ChatContainerViewModel.Factory

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    override lateinit var component: ChatComponent
        private set

    /**
     * Targets the same container view that getCurrentFragment searches and that setupEdgeToEdge
     * pads.
     */
    private val navigator: AppNavigator by lazy {
        AppNavigator(this, R.id.messenger_chat_container_layout)
    }

    /**
     * ViewModelProvider hands back the stored instance after recreation, so this factory runs only
     * on the first creation and later intents reach the ViewModel through onNewIntent. NONE skips
     * locking, so this must be read only on the main thread.
     */
    private val viewModel: ChatContainerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                return with(intent) {
                    viewModelFactory.get(
                        moduleId = getModuleId(),
                        entityId = getEntityId(),
                        isCallButtonEnabled = isCallButtonEnabled(),
                        isCallOnErrorEnabled = isCallOnErrorEnabled(),
                        phoneNumber = getPhoneNumber()
                    ) as VM
                }
            }
        }).get(ChatContainerViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate: fragments restored there may read component through
        // ChatComponentProvider, and reading the lateinit before this call throws
        // UninitializedPropertyAccessException.
        setupComponent()
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.messenger_chat_container_activity)

        setupEdgeToEdge()

        val intent = intent
        if (intent.getKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Reading the lazy property creates the ViewModel now, so the store connects and the
        // opening action is dispatched during the first onCreate.
        viewModel
    }

    private fun setupComponent() {
        // Throws ClassCastException if the application does not implement ComponentHolder.
        val injector = applicationContext as ComponentHolder
        component = ChatComponentHolder.getComponent(injector.appComponent)
        component.inject(this)
    }

    private fun setupEdgeToEdge() {
        val rootView = findViewById<View>(R.id.messenger_chat_container_layout)
        // Example: with the keyboard open (ime.bottom 800, systemBar.bottom 48) the bottom padding
        // is 800, and with it closed it is 48. Returning CONSUMED keeps children from receiving
        // the insets, so they do not pad a second time.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            view.setPadding(
                view.paddingLeft,
                systemBar.top,
                view.paddingRight,
                maxOf(ime.bottom, systemBar.bottom)
            )

            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onResume() {
        super.onResume()
        // Cicerone buffers router commands while no navigator is set and replays them here.
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Returns null when the container is empty or holds a fragment that is not a BaseFragment.
     */
    private fun getCurrentFragment(): BaseFragment? {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.messenger_chat_container_layout)
        return fragment as? BaseFragment
    }

    @SuppressWarnings("deprecation")
    override fun onBackPressed() {
        val fragment = getCurrentFragment()
        // When a BaseFragment is present it handles back entirely, so the activity finishes only
        // if the fragment arranges it.
        if (fragment != null) {
            fragment.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the chat values are passed on; the keep-screen-on extra is read only in onCreate.
        viewModel.handleIntent(
            intent.getModuleId(),
            intent.getEntityId(),
            intent.isCallButtonEnabled(),
            intent.isCallOnErrorEnabled(),
            intent.getPhoneNumber()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips the release during a configuration change, so the recreated activity gets the same
        // component back.
        if (isFinishing) {
            ChatComponentHolder.release()
        }
    }

    private fun Intent.getKeepScreenOn(): Boolean =
        getBooleanExtra(INTENT_KEEP_SCREEN_ON, false)

    /**
     * A missing extra becomes "", and getModuleId below falls back to 0.
     */
    private fun Intent.getEntityId(): String =
        getStringExtra(INTENT_ORDER_ID) ?: ""

    private fun Intent.getModuleId(): Int =
        getIntExtra(INTENT_MODULE_ID, 0)

    private fun Intent.getPhoneNumber(): String =
        getStringExtra(INTENT_PHONE_NUMBER) ?: ""

    private fun Intent.isCallButtonEnabled(): Boolean =
        getBooleanExtra(INTENT_CALL_BUTTON_ENABLED, false)

    private fun Intent.isCallOnErrorEnabled(): Boolean =
        getBooleanExtra(INTENT_CALL_ON_ERROR_ENABLED, false)
}
