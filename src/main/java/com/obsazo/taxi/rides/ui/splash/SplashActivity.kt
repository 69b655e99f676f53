/*
 * Splash screen that plays a looping Lottie animation and implements SplashView for a
 * SplashPresenter attached in onCreate. Its navigation methods open the client, driver,
 * registration or start screens through the injected RegistrationNavigator. The presenter is
 * started from onResumeFragments, then stopped, cancelled and detached in the matching lifecycle
 * callbacks. A Cicerone navigator over the fragment container is registered only between
 * onResumeFragments and onPause. On the single root back-stack entry, exiting needs a double tap;
 * with deeper entries, the press goes first to a BackPressHandler fragment.
 */
package com.obsazo.taxi.rides.ui.splash

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.component.AppComponentHolder
import app.core.di.SplashPresenter
import app.core.di.AndroidSplashView as SplashView
import app.navigation.DoubleTapDetector
import app.registration.RegistrationMode
import app.registration.RegistrationNavigator
import app.theme.isNightMode
import app.ui.binding8.FragmentLottieBinding
import ui.snackbar.CustomSnackbar
import com.github.terrakok.cicerone.androidx.AppNavigator as FragmentNavigator
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BackPressHandler
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.core.network_api.entity.SimpleInfoDialogData
import com.obsazo.taxi.rides.feature.notifications_permission.NotificationsPermissionFragment
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import javax.inject.Inject

class SplashActivity : AbstractionAppCompatActivity(), SplashView {

    /**
     * Makes haptic feedback play only on the first animation run; later replays skip it.
     */
    private var firstAnimationPending = true

    private var binding: FragmentLottieBinding? = null

    /**
     * Posted after each animation ends to start the next cycle through hideLoader; onDestroy
     * removes it, which stops the loop.
     */
    private val replayLoader = Runnable { hideLoader() }

    /**
     * Registered as a field initialiser, so it exists before the activity starts, as the Activity
     * Result API requires; a cancelled registration result finishes the splash.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(this, result)
    }

    private val fragmentNavigator = FragmentNavigator(this, R.id.fragmentContainer, supportFragmentManager)

    private val containerFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Inject
    lateinit var presenter: SplashPresenter

    @Inject
    lateinit var legacySplashRouter: RegistrationNavigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var doubleTapExitInteractor: DoubleTapDetector

    @Inject
    lateinit var childRouter: Router

    /* -------------------- Lifecycle -------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition override and requestFeature run before super.onCreate and setContentView,
        // because window features must be requested before any content is set.
        enableEdgeToEdge()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        window.requestFeature(Window.FEATURE_ACTION_BAR)
        super.onCreate(savedInstanceState)

        binding = FragmentLottieBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        presenter.attachView(this)
        presenter.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Stops the replay loop and the running animation first, so no end callback reaches the
        // presenter after its scope is cancelled.
        binding?.animationView?.removeCallbacks(replayLoader)
        binding?.animationView?.cancelAnimation()
        presenter.cancelScope()
        super.onDestroy()

        presenter.detachView()
        presenter.onDestroy()
    }

    override fun onBackPressed() {
        // Example: with one entry, a first press shows the exit snackbar and a press the detector
        // counts as a double tap finishes; with three entries, the container fragment may consume
        // the press before the default pop runs.
        if (isSingleBackStackEntry()) {
            if (doubleTapExitInteractor.isDoubleTap()) {
                finish()
            } else {
                handleBackWithFragment()
            }
        } else if (!dispatchBackToChild()) {
            super.onBackPressed()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Merges the new extras into the existing intent instead of replacing it, so extras
        // delivered at launch stay readable.
        if (getIntent() != null) {
            intent.extras?.let { getIntent().putExtras(it) }
        } else {
            setIntent(intent)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(fragmentNavigator)

        // True when the notifications permission screen is the current container fragment; this
        // flag is passed to the presenter on each resume.
        val isPermissionRequested = supportFragmentManager.findFragmentById(R.id.fragmentContainer) is NotificationsPermissionFragment
        presenter.onStart(isPermissionRequested)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    private fun handleBackWithFragment() {
        // Without a container fragment, the press falls back to the default back handling.
        containerFragment?.requireView()?.let { showSnackbar(it) } ?: super.onBackPressed()
    }

    private fun isSingleBackStackEntry(): Boolean {
        return supportFragmentManager.backStackEntryCount == 1
    }

    private fun dispatchBackToChild(): Boolean {
        // False when the container is empty or its fragment is not a BackPressHandler; otherwise
        // the fragment's own return value decides.
        return containerFragment.let { it is BackPressHandler && it.onBackPressed() }
    }

    private fun showSnackbar(view: View) {
        val text = getString(R.string.common_press_to_exit)
        CustomSnackbar.make(view, text, 2000)?.show()
    }

    /* -------------------- View -------------------- */

    override fun initLayout() {
        AppComponentHolder.appComponent.splashComponent().injectSplash(this)
    }

    override fun openClientMain(expectCity: CityData) {
        legacySplashRouter.openCityVerify(this, expectCity)
    }

    override fun openDriverMain(expectCity: CityData) {
        legacySplashRouter.openCityChoice(this, expectCity)
    }

    override fun openRegistration(regMode: RegistrationMode?) {
        regMode?.let {
            legacySplashRouter.openRegistration(this, it, resultLauncher)
        }
    }

    override fun navigateToAuthorizationActivity(text: String?) {
        // The server text is stored on this activity's intent under the errorTextFromServer key
        // and is not passed to openStart directly.
        text?.let { intent?.putExtra("errorTextFromServer", it) }
        legacySplashRouter.openStart(this)
    }

    override fun showNoConnection() {
        Toast.makeText(this, getString(R.string.common_no_internet), Toast.LENGTH_LONG).show()
    }

    override val navigator2: Router get() = childRouter

    override fun canHandle(): Boolean = false

    override fun releaseResources() {}

    override fun hideLoader() {
        // Each call reloads the day or night animation, adds a listener and plays it; the listener
        // removes itself at the end, so repeated cycles do not pile up listeners.
        val animationRes = if (isNightMode()) R.raw.security_night else R.raw.security_day
        binding?.animationView?.apply {
            setAnimation(animationRes)
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    presenter.onShowLoading()
                    if (firstAnimationPending) {
                        presenter.playHaptics()
                        firstAnimationPending = false
                    }
                }
                override fun onAnimationEnd(animation: Animator) {
                    presenter.onHideLoading()
                    binding?.animationView?.removeAnimatorListener(this)
                    binding?.animationView?.cancelAnimation()
                    // Waits 2000 ms, then replayLoader calls hideLoader again, giving a loop of
                    // play, pause, play.
                    binding?.animationView?.postDelayed(replayLoader, 2000)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            playAnimation()
        }
    }

    override fun showNetworkError(data: SimpleInfoDialogData) {
        // Does nothing while a fragment tagged ERROR_DIALOG_TAG is present in the fragment
        // manager.
        if (supportFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) == null) super.showNetworkError(data)
    }

    companion object {
        private const val ERROR_DIALOG_TAG = "ERROR_DIALOG_TAG"

        fun createIntent(context: Context?): Intent = Intent(context, SplashActivity::class.java)

        private fun handleActivityResult(activity: SplashActivity, result: ActivityResult) {
            // Only a cancelled result closes the splash; any other result code leaves it open.
            if (result.resultCode == Activity.RESULT_CANCELED) activity.finish()
        }
    }
}
