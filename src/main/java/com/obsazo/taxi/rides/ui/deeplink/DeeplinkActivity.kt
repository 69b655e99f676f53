/*
 * Turns an incoming deeplink intent into the right screen and then gets out of the way. The
 * presenter is attached and handed every intent, both at launch and on onNewIntent. Each
 * DeeplinkView method here starts one activity, or a two-entry back stack, and then calls
 * finish(), so this activity never stays in the task. onDestroy cancels the presenter's work
 * before the view is detached.
 */
package com.obsazo.taxi.rides.ui.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.app.TaskStackBuilder
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseActivity
import com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity
import com.obsazo.taxi.rides.ui.client.main.ClientActivity
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import com.obsazo.taxi.rides.ui.registration.RegistrationActivity
import com.obsazo.taxi.rides.ui.splash.SplashActivity
import app.common.emptyString
import app.component.AppComponentHolder
import deeplink.DeeplinkPresenter
import deeplink.DeeplinkView
import intents.IntentHandler
import java.util.HashMap
import javax.inject.Inject
import app.registration.ActivityMode
import app.registration.RegistrationMode

class DeeplinkActivity : BaseActivity(), DeeplinkView {

    @Inject
    internal lateinit var presenter: DeeplinkPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()

        // Injection runs before super.onCreate, so the lateinit presenter is set before any
        // base-class onCreate code runs; reading it earlier would throw
        // UninitializedPropertyAccessException.
        val appComponent = AppComponentHolder.instance.appComponent
        appComponent.injectDeeplinkActivity(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_splash)
        // The view is attached before the intent is processed, so any screen choice the presenter
        // makes can reach this activity.
        presenter.attachView(this)
        presenter.processIntent(intent, this)
    }

    override fun onDestroy() {
        // Presenter work is cancelled first and the view is detached last, after super.onDestroy.
        presenter.cancelScope()
        super.onDestroy()
        presenter.detachView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent to the running activity is routed again like a launch intent, and is also
        // forwarded to IntentHandler.Dispatcher.
        presenter.processIntent(intent, this)
        IntentHandler.Dispatcher.onNewIntent(intent)
    }

    override fun showAuthorization(extras: Bundle) {
        val splashIntent = Intent(this, SplashActivity::class.java)
        val authorizationIntent = Intent(this, AuthorizationActivity::class.java)
        authorizationIntent.putExtras(extras)

        // Splash is placed under authorization, so Back from authorization lands on splash.
        // getIntents marks the root intent to start a fresh task.
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addNextIntent(splashIntent)
        stackBuilder.addNextIntent(authorizationIntent)
        startActivities(stackBuilder.getIntents())
        finish()
    }

    override fun showEmailVerification(params: HashMap<String, String>) {
        val splashIntent = Intent(this, SplashActivity::class.java)
        // This mutates the caller's map: the key is added with an empty value, and its presence is
        // what gets passed on.
        params["resend_email_via_deeplink"] = String.emptyString()
        val emailVerifyIntent = RegistrationActivity.createIntent(
            this,
            RegistrationMode.EMAIL_VERIFY,
            ActivityMode.CLIENT_CITY_EMAIL_VERIFICATION,
            params
        )

        with(TaskStackBuilder.create(this)) {
            addNextIntent(splashIntent)
            addNextIntent(emailVerifyIntent)
            // The qualifier is needed because inside with() the receiver is TaskStackBuilder,
            // which has its own startActivities().
            this@DeeplinkActivity.startActivities(getIntents())
        }

        finish()
    }

    override fun openHome(extras: Bundle) {
        val splashIntent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK together with NEW_TASK makes splash the only activity in the task, dropping
        // this one and anything below it.
        splashIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        splashIntent.putExtras(extras)

        startActivity(splashIntent)
        finish()
    }

    override fun openClientScreen(extras: Bundle, hasOpenAnimation: Boolean) {
        if (hasOpenAnimation) {
            overridePendingTransition(R.anim.animation_right_left, R.anim.slide_out_left)
        }
        val clientIntent = Intent(this, ClientActivity::class.java)
        clientIntent.flags = 335544320
        clientIntent.putExtras(extras)
        startActivity(clientIntent)
        finish()
    }

    override fun openDriverScreen(extras: Bundle) {
        val driverIntent = Intent(this, DriverActivity::class.java)
        driverIntent.flags = 335544320
        driverIntent.putExtras(extras)
        startActivity(driverIntent)
        finish()
    }

}
