/*
 * Shows a WebViewUrlFragment full screen under a toolbar with a title, a reload button and a close
 * button. The title comes from the intent's "title" extra or from the fragment through
 * setupActionBar; the resulting action bar data is kept, written to saved state as JSON and read
 * back in onCreate after recreation. Closing asks for confirmation through a tagged ConfirmDialog,
 * and a positive answer sets the activity result from the fragment's bundle before finishing. The
 * companion builds the launch intent with the url, title and sector name extras the activity and
 * fragment read.
 */
package com.obsazo.taxi.rides.ui.webview

import app.actions.ActionRouter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.view.dialogs.ConfirmDialog
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.fragments.WebViewUrlFragment
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.webview.data.WebViewActionBarData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.common.setPaddingTop
import app.component.AppComponentHolder
import features.FeatureToggler
import javax.inject.Inject
import app.util2.KeyboardHelper
import logging.Logger as Logger2
import app.util.DateUtils

class WebViewUrlActivity : AbstractionAppCompatActivity(),
    WebViewUrlFragment.WebViewLayoutInterface,
    View.OnClickListener,
    ConfirmDialog.OnConfirmDialogListener {

    /**
     * Its height is reported to the fragment as the status bar height.
     */
    private var toolbar: Toolbar? = null

    private var titleView: TextView? = null

    private var leftButton: Button? = null

    private var rightButton: Button? = null

    private var actionData: ActionData? = null

    /**
     * Latest data passed to setupActionBar; returned by getActionBarData and saved across
     * recreation.
     */
    private var actionBarData: WebViewActionBarData? = null

    @Inject
    lateinit var newActionManager: ActionRouter

    @Inject
    lateinit var newGson: Gson

    @Inject
    lateinit var eventLogger: FeatureToggler

    /**
     * Replaces the container's content under the tag that findFragment looks up, so both always
     * address the same instance.
     */
    private fun attachFragment(f: WebViewUrlFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setAllowOptimization(true)
        transaction.replace(R.id.web_view_container, f, "webViewUrlFragment")
        transaction.commit()
    }

    /**
     * Returns a fresh, unattached fragment if the tag holds nothing of this type; calls such as
     * reloadPage on it affect no visible page.
     */
    private fun findFragment(): WebViewUrlFragment {
        return when (val fragment = supportFragmentManager.findFragmentByTag("webViewUrlFragment")) {
            is WebViewUrlFragment -> fragment
            else -> WebViewUrlFragment()
        }
    }

    private fun readIntentData(intent: Intent) {
        intent.data
    }

    override fun onPaymentMethodSaved() {
        if (!isFinishing) {
            finish()
        }
    }

    override fun setupActionBar(actionBarData: WebViewActionBarData?) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the views are only touched there.
        runOnUiThread {
            this.actionBarData = actionBarData
            val title: String? = actionBarData?.title
            // The reload button is shown only when left_button_title is non-empty; for null data
            // it is hidden and the title text becomes null.
            val isBackButtonEnabled: Boolean = !TextUtils.isEmpty(actionBarData?.left_button_title)
            leftButton?.visibility = if (isBackButtonEnabled) View.VISIBLE else View.GONE
            titleView?.text = title
        }
    }

    override fun releaseResources() = Unit

    /**
     * Null until the toolbar is found; it can also be 0 before the first layout pass.
     */
    override fun getStatusBarHeight(): Int? {
        return toolbar?.height
    }

    private fun applyTitleFromIntent(intent: Intent) {
        val title = intent.getStringExtra("title")
        // A missing or empty title yields null data, which hides the reload button and clears the
        // title rather than leaving older values.
        val actionBarData: WebViewActionBarData? = if (!TextUtils.isEmpty(title)) {
            WebViewActionBarData().apply { this.title = title }
        } else {
            null
        }
        setupActionBar(actionBarData)
    }

    override fun initLayout() {
        AppComponentHolder.instance.appComponent.injectWebViewUrlActivity(this)
    }

    override fun getActionBarData(): WebViewActionBarData? {
        return actionBarData
    }

    override fun close() {
        // An empty bundle sets RESULT_CANCELED; otherwise its contents go back as extras with
        // RESULT_OK.
        val resultData: Bundle = findFragment().buildUserBundle()

        if (!resultData.isEmpty) {
            setResult(RESULT_OK, Intent().apply { putExtras(resultData) })
        } else {
            setResult(RESULT_CANCELED)
        }

        val listener: KeyboardHelper.OnCompleteCallback = object : KeyboardHelper.OnCompleteCallback {
            override fun onComplete() {
                finish()
            }
        }
        // finish happens in the callback, after the keyboard has been hidden.
        KeyboardHelper.hideKeyboard(this, listener)
    }

    private fun showCloseDialog() {
        val tag: String = "WEB_VIEW_CLOSE_DIALOG"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // If a dialog with this tag is already attached, repeated taps do not stack a second one.
        if (fragment is DialogFragment) {
            return
        }
        ConfirmDialog.newInstance(
            tag,
            getString(R.string.dialog_title_exit_web_view),
            getString(R.string.yes),
            getString(R.string.no)
        ).show(supportFragmentManager, tag)
    }

    /**
     * Only the close dialog's tag triggers close; any other tag goes to the base class.
     */
    override fun onPositiveConfirmed(tag: String) {
        when (tag) {
            "WEB_VIEW_CLOSE_DIALOG" -> close()
            else -> super.onPositiveConfirmed(tag)
        }
    }

    override fun onBackPressed() {
        val handled: Boolean = findFragment().onBackPressed()
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The left button carries the id btn_reload and the right one btn_close_web_view.
            R.id.btn_reload -> findFragment().reloadPage()
            R.id.btn_close_web_view -> showCloseDialog()
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view_url)

        toolbar = findViewById(R.id.actionBar)
        titleView = findViewById(R.id.txt_title_app_bar)
        leftButton = findViewById(R.id.btn_reload)
        rightButton = findViewById(R.id.btn_close_web_view)

        // The insets listener is installed on the content root before the fragment is attached.
        setupEdgeToEdge()

        leftButton?.setOnClickListener(this)
        rightButton?.setOnClickListener(this)

        val fragment: WebViewUrlFragment = findFragment()

        // On first creation the title and fragment arguments come from the intent; after
        // recreation the restored fragment keeps its own arguments.
        if (savedInstanceState == null) {
            intent?.let { intent ->
                applyTitleFromIntent(intent)
                readIntentData(intent)
                fragment.arguments = DateUtils.getIntentExtras(intent)
            }
        } else {
            // Only saved state written by onSaveInstanceState has this key; malformed JSON is
            // logged and the title bar stays as inflated.
            if (savedInstanceState.containsKey("actionBarData")) {
                try {
                    savedInstanceState.getString("actionBarData")?.let {
                        val actionBarData = newGson.fromJson(
                            it,
                            WebViewActionBarData::class.java
                        )
                        if (actionBarData != null) {
                            setupActionBar(actionBarData)
                        }
                    }
                } catch (e: JsonSyntaxException) {
                    Logger2.logError(e)
                }
            }
        }

        // Parsed on every creation, since the intent survives recreation; a parse failure leaves
        // actionData null.
        if (intent != null && intent.hasExtra("actionData")) {
            try {
                actionData =
                    newGson.fromJson(intent.getStringExtra("actionData"), ActionData::class.java)
            } catch (e: JsonSyntaxException) {
                Logger2.logError(e)
            }
        }

        attachFragment(fragment)
    }

    private fun setupEdgeToEdge() {
        // Pads the content root by the system bars' top inset, for example 63 px top gives
        // paddingTop 63, then returns CONSUMED so child views do not apply the same inset again.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content)) { v, windowInsets ->
            val bars: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPaddingTop(bars.top)
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onNewIntent(intent: Intent) {
        // The title is refreshed before the fragment receives the new extras.
        applyTitleFromIntent(intent)
        readIntentData(intent)
        findFragment().handleArguments(DateUtils.getIntentExtras(intent))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so it lands in the same bundle; when the data is null the key is
        // absent and onCreate skips restoring it.
        actionBarData?.let { outState.putString("actionBarData", newGson.toJson(it)) }
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so one launch can report the same action several times.
        actionData?.let {
            newActionManager.onActionStarted(it)
        }
    }

    companion object {
        fun createIntent(
            context: Context?,
            url: String?,
            title: String?,
        ): Intent {
            // Same as createIntentWithSector with no sector name.
            return createIntentWithSector(context, url, title, null)
        }

        fun createIntentWithSector(
            context: Context?,
            url: String?,
            title: String?,
            sectorName: String?
        ): Intent {
            // Extras are put even when null; "title" is the key applyTitleFromIntent reads.
            val intent = Intent(context, WebViewUrlActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            intent.putExtra("sector_name", sectorName)
            return intent
        }
    }
}
