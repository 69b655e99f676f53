/*
 * Routes an incoming Android intent to one DeeplinkView screen based on the link it carries.
 * handleIntent asks EmailDeeplinkInteractor to classify the link and then calls the view. For the
 * email-verification action it instead starts a coroutine whose result reaches the view later.
 * While no view is attached, the null-safe calls do nothing. cancelScope stops pending coroutine
 * work.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.obsazo.taxi.rides.core.data.data.email.EmailVerifyScreenResponse
import app.common.emptyString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.MainScope
import app.coroutines.launchCatching
import logging.Logger
import app.analytics.mapper.EmailVerifyMapper
import router.DeeplinkRouter

internal class DeeplinkPresenter(private val interactor: EmailDeeplinkInteractor) {
    companion object

    private var view: DeeplinkView? = null

    private val scope: Lazy<CoroutineScope> = lazy { MainScope() }

    private fun getScope() = scope.value

    /**
     * A failed request falls back to home with the same bundle, including the not-authorized
     * exception the interactor throws.
     */
    private fun loadEmailVerification(bundle: Bundle) {
        getScope().launchCatching(
                block = { interactor.sendEmailVerification() },
                onSuccess = { response: EmailVerifyScreenResponse ->
                    view?.showEmailVerification(EmailVerifyMapper.toMap(response.emailVerifyScreens))
                },
                onError = { view?.openHome(bundle) }
        )
    }

    private fun handleIntent(intent: Intent, context: Context) {
        val legacyDeeplink: String? = DeeplinkRouter.extractDeeplink(intent)
        // The intent URI wins; the legacy link is used only when intent.data is null.
        val appLinkData: String? = intent.data?.toString() ?: legacyDeeplink
        val bundle = intent.extras ?: Bundle()

        // The legacy link goes in as a String under ARG_DEEPLINK; a link allowed without auth
        // later overwrites that key with the intent URI as a Parcelable.
        if (!legacyDeeplink.isNullOrEmpty()) {
            DeeplinkRouter.trackDeeplink(context, intent)
            bundle.putString("ARG_DEEPLINK", legacyDeeplink)
        }

        when {
            // For a one-link URL only its query is saved, and no screen is opened.
            appLinkData?.contains("onelink.me/") == true -> interactor.storeQueryParams(appLinkData)
            !appLinkData.isNullOrBlank() -> {
                when {
                    "verification_email" == interactor.getDeeplinkAction(appLinkData) -> {
                        loadEmailVerification(bundle)
                        // Returning skips the role routing below, so the view changes only when
                        // the request finishes.
                        return
                    }
                    interactor.isAllowedWithoutAuth(appLinkData) -> {
                        interactor.storeDeeplink(appLinkData)
                        val date = interactor.getDeeplinkAction(appLinkData)
                        bundle.putString("mainState", date ?: String.emptyString())
                        intent.data?.let { bundle.putParcelable("ARG_DEEPLINK", it) }
                    }
                }
                when {
                    // Reached only when the link's role matches the authorized user's current
                    // mode; the target string then picks the screen.
                    interactor.isCurrentRoleDeeplink(appLinkData) -> {
                        when (interactor.getDeeplinkTarget(appLinkData)) {
                            "client" -> view?.openClientScreen(bundle, interactor.hasAnimationFlag(appLinkData))
                            "driver" -> view?.openDriverScreen(bundle)
                            else -> view?.openHome(bundle)
                        }
                    }
                    interactor.isAuthorizationRequired(appLinkData) -> view?.showAuthorization(bundle)
                    else -> view?.openHome(bundle)
                }
            }
            else -> view?.openClientScreen(bundle, hasOpenAnimation = false)
        }
    }

    fun attachView(view: DeeplinkView) {
        this.view = view
    }

    fun detachView() {
        this.view = null
    }

    fun processIntent(intent: Intent, context: Context) {
        // Any Throwable is only logged, so a bad intent leaves the view where it is.
        try {
            handleIntent(intent, context)
        } catch (t: Throwable) {
            Logger.d(t)
        }
    }

    fun cancelScope() {
        getScope().cancel()
    }
}
