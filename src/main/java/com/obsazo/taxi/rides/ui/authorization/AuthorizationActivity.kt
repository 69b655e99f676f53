/*
 * Hosts the authorization flow. On first creation it adds a flow fragment, built from the
 * launching intent's extras, into the container. Later it hands new intents, network errors and
 * back presses to whatever fragment sits in that container, as long as it implements
 * DialogCallback. The container is padded to stay clear of the status and navigation bars.
 */
package com.obsazo.taxi.rides.ui.authorization

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.component.AppComponentHolder
import com.obsazo.taxi.rides.R
import app.dialog.DialogCallback
import app.flags.FeatureFlags
import com.obsazo.taxi.rides.legacy.feature.auth.ui.AuthorizationFlowFragment
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity

class AuthorizationActivity : AbstractionAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so the window is laid out behind the
        // system bars from the start.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.flow_fragment)
        setupEdgeToEdge()
        AppComponentHolder.appComponent.injectAuthorizationActivity(this)
        // After recreation the fragment manager restores the flow fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.activity_container, AuthorizationFlowFragment.newInstance(intent.extras))
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Missing extras become an empty Bundle, so saveState always receives a non-null argument.
        findFlowFragment()?.saveState(intent.extras ?: Bundle())
    }

    @Suppress("EmptyFunctionBlock")
    override fun initLayout() {
    }

    @Suppress("EmptyFunctionBlock")
    override fun releaseResources() {
    }

    override fun showNetworkError(info: SimpleInfoDialogData) {
        super.showNetworkError(info)
        findFlowFragment()?.showInfo(info)
    }

    override fun onBackPressed() {
        // While the flag is allowed, the back press is ignored entirely. Otherwise it falls back
        // to default handling when the left side is null, for example when no DialogCallback
        // fragment is in the container.
        if (!FeatureFlags.instance.isAllowed()) {
            findFlowFragment()?.dismiss() ?: super.onBackPressed()
        }
    }

    private fun findFlowFragment(): DialogCallback? {
        return supportFragmentManager.findFragmentById(R.id.activity_container) as? DialogCallback
    }

    private fun setupEdgeToEdge() {
        val contentPanel = findViewById<View>(R.id.activity_container)
        ViewCompat.setOnApplyWindowInsetsListener(contentPanel) { v, insets ->
            applyInsetsPadding(v, insets)
        }
    }

    private fun applyInsetsPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The bottom padding takes the larger of the two bottom insets, for example navigation 48
        // and status 0 gives 48. The side paddings are kept as they are.
        view.setPadding(
            view.paddingLeft,
            statusBarInsets.top,
            view.paddingRight,
            maxOf(
                navigationBarInsets.bottom,
                statusBarInsets.bottom,
            ),
        )
        // The insets are consumed so child views do not apply the same insets again.
        return WindowInsetsCompat.CONSUMED
    }
}
