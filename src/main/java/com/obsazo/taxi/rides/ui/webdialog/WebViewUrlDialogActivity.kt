/*
 * Hosts a WebViewUrlFragment in a dialog-style layout whose only control is a close button.
 * onCreate hands the launching intent's extras to the fragment as arguments on first creation,
 * parses an optional "actionData" JSON extra, then places the fragment in the container under a
 * fixed tag that every later lookup uses. close turns the fragment's user bundle into the activity
 * result before finishing, and each onPause reports the parsed action to the injected router.
 */
package com.obsazo.taxi.rides.ui.webdialog

import app.actions.ActionRouter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentTransaction
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.stream_api.entity.ActionData
import com.obsazo.taxi.rides.fragments.WebViewUrlFragment
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.webview.data.WebViewActionBarData
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import app.component.AppComponentHolder
import features.FeatureToggler
import javax.inject.Inject
import app.util2.KeyboardHelper
import logging.Logger as Logger2
import app.util.DateUtils

class WebViewUrlDialogActivity : AbstractionAppCompatActivity(), View.OnClickListener, WebViewUrlFragment.WebViewLayoutInterface {

    private var actionData: ActionData? = null

    @Inject
    lateinit var newActionManager: ActionRouter

    @Inject
    lateinit var newGson: Gson

    @Inject
    lateinit var eventLogger: FeatureToggler

    /**
     * Uses the same tag that findOrCreateFragment searches for, so later lookups reach this
     * attached instance.
     */
    private fun replaceFragment(f: WebViewUrlFragment) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.setAllowOptimization(true)
        transaction.replace(R.id.web_view_container, f, "webViewUrlDialogFragment")
        transaction.commit()
    }


    /**
     * Falls back to a new, unattached fragment when nothing under the tag is a WebViewUrlFragment,
     * so calls made on that instance touch no visible screen.
     */
    private fun findOrCreateFragment(): WebViewUrlFragment {
        return when(val fragment = supportFragmentManager.findFragmentByTag("webViewUrlDialogFragment")) {
            is WebViewUrlFragment -> fragment
            else -> WebViewUrlFragment()
        }
    }

    /**
     * This layout has no action bar, so the interface's action bar hooks do nothing and report
     * null or zero.
     */
    override fun setupActionBar(actionBarData: WebViewActionBarData?) = Unit

    private fun readIntentData(intent: Intent) {
        intent.data
    }

    override fun getActionBarData(): WebViewActionBarData? {
        return null
    }

    override fun releaseResources() = Unit

    override fun getStatusBarHeight(): Int? = 0

    override fun initLayout() {
        AppComponentHolder.instance.appComponent.injectWebViewUrlDialogActivity(this)
    }


    override fun close() {
        // An empty bundle means the user produced nothing, so the caller gets RESULT_CANCELED with
        // no data instead of RESULT_OK.
        val resultData = findOrCreateFragment().buildUserBundle()
        if(!resultData.isEmpty){
            setResult(Activity.RESULT_OK, Intent().apply { putExtras(resultData) })
        }else {
            setResult(Activity.RESULT_CANCELED)
        }
        // finish runs only from the keyboard callback, so the activity stays open until hiding
        // completes.
        KeyboardHelper.hideKeyboard(this, object : KeyboardHelper.OnCompleteCallback {
            override fun onComplete() {
                finish()
            }
        })
    }

    override fun onBackPressed() {
        // The fragment gets first refusal; the activity only falls back to default back handling
        // when the fragment reports it did not handle the press.
        val handled = findOrCreateFragment().onBackPressed()
        if (!handled) super.onBackPressed()
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.btn_close -> close()
        }
    }

    override fun onPaymentMethodSaved() {
        if(!isFinishing) finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_url_dialog)

        findViewById<View>(R.id.btn_close).setOnClickListener(this)
        val fragment = findOrCreateFragment()
        val intent = intent
        // After recreation the fragment manager restores the fragment with its earlier arguments,
        // so they are set from the intent only once.
        if (savedInstanceState == null) {
            if (intent != null) {
                fragment.arguments = DateUtils.getIntentExtras(intent)
                readIntentData(intent)
            }
        }
        // Bad JSON is logged and leaves actionData null, so onPause then reports nothing.
        if (intent != null && intent.hasExtra("actionData")) {
            try {
                actionData = newGson.fromJson(intent.getStringExtra("actionData"), ActionData::class.java)
            } catch (e: JsonSyntaxException) {
                Logger2.logError(e)
            }
        }
        replaceFragment(fragment)
    }

    override fun onNewIntent(intent: Intent) {
        // The attached fragment receives the new extras in place rather than being replaced.
        findOrCreateFragment().handleArguments(DateUtils.getIntentExtras(intent))
        readIntentData(intent)
    }


    public override fun onPause() {
        super.onPause()
        actionData?.let {
            newActionManager.onActionStarted(it)
        }
    }

    companion object
}
