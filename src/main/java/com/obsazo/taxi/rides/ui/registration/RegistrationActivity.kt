/*
 * Hosts the registration flow. A caller builds the launching intent with createIntent, and
 * onCreate reads the registration mode, activity mode and extra parameters back out of it to
 * create a RegistrationFragment in the registration container. The mode getters re-read the intent
 * on every access and fall back to REGISTRATION, NEW_USER or an empty map when an extra is missing
 * or has another type. Back presses go to whichever BaseFragment sits in the container, and the
 * verification-email callbacks map onto base-class helpers.
 */
package com.obsazo.taxi.rides.ui.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import app.component.AppComponentHolder
import app.flags.FeatureFlags
import app.registration.ActivityMode
import app.registration.RegistrationMode
import app.registration2.VerificationEmailCallbacks
import app.registration2.VerificationEmailNavigation
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.legacy.feature.registration.RegistrationFragment
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity

class RegistrationActivity :
    AbstractionAppCompatActivity(),
    VerificationEmailNavigation,
    VerificationEmailCallbacks {

    private val activityMode: ActivityMode
        get() = intent.getSerializableExtra(ARG_ACTIVITY_MODE) as? ActivityMode
                ?: ActivityMode.REGISTRATION

    private val additionalParams: HashMap<*, *>
        get() = intent.getSerializableExtra(ARG_ADDITIONAL_PARAMS) as? HashMap<*, *> ?: hashMapOf<Any, Any>()

    private val regMode: RegistrationMode
        get() = intent.getSerializableExtra(ARG_REG_MODE) as? RegistrationMode ?: RegistrationMode.NEW_USER


    /**
     * Null when the container is empty or holds a fragment that is not a BaseFragment, which sends
     * back handling to the activity.
     */
    private val currentFragment: BaseFragment?
        get() = supportFragmentManager.findFragmentById(R.id.registrationContainer) as? BaseFragment

    @Synchronized
    override fun onCancelled() {
        super.showLoadingOverlay()
    }

    override fun onBack() {
        super.requestLocationPermissionWithSettings()
    }

    override fun onNext() {
        super.requestLocationPermissionWithSettings()
    }

    @Synchronized
    override fun onCompleted() {
        super.showLoader()
    }

    override fun onBackPressed() {
        // While the flag reports allowed, back presses are ignored entirely; otherwise the
        // container fragment gets them, and the activity's own handling runs when currentFragment
        // is null.
        if (!FeatureFlags.instance.isAllowed()) {
            currentFragment?.onBackPressed() ?: super.onBackPressed()
        }
    }

    override fun releaseResources() {}

    override fun initLayout() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        AppComponentHolder.instance.appComponent.injectRegistrationActivity(this)
        setContentView(R.layout.activity_registration)
        // Runs only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.registrationContainer,
                    RegistrationFragment.newInstance(
                        regMode,
                        activityMode,
                        additionalParams as HashMap<String, Any?>,
                    ),
                )
                .commit()
        }
    }

    companion object {

        private const val ARG_REG_MODE = "ARG_REG_MODE"
        private const val ARG_ACTIVITY_MODE = "ARG_ACTIVITY_MODE"
        private const val ARG_ADDITIONAL_PARAMS = "ARG_ADDITIONAL_PARAMS"

        /**
         * A null additonalParams is stored as a null extra, which the additionalParams getter
         * turns into an empty map.
         */
        fun createIntent(context: Context, regMode: RegistrationMode, activityMode: ActivityMode, additonalParams: HashMap<*, *>?): Intent =
            Intent(context, RegistrationActivity::class.java).apply {
                putExtra(ARG_REG_MODE, regMode)
                putExtra(ARG_ACTIVITY_MODE, activityMode)
                putExtra(ARG_ADDITIONAL_PARAMS, additonalParams)
            }
    }
}
