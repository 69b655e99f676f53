/*
 * Presents the terms-of-use step of registration. showTermsText builds the acceptance text, links
 * its offer and policy phrases to web screens, and hands the result to the view. Link URLs are
 * chosen by the user's tariff name, and tapping a link navigates the router to a web screen with
 * that URL and title. acceptTerms records acceptance as an action on the registration flow.
 * updateAcceptEnabled only forwards to the view and does nothing while no view is attached.
 */
package app.terms

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.navdrawer.DrawerPresenter
import app.registration2.RegTermsOfUseScreen
import app.registration2.RegistrationFlow2
import app.registration2.WebScreenFactory
import app.ride.api.ResourceProvider
import app.result.StringRes
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.github.terrakok.cicerone.Router
import links.LegalUrlRepository

class TermsPresenter(
        interactor: RegistrationFlow2,
        navDrawerController: DrawerController,
        private val resourceManager: ResourceProvider,
        private val user: UserProfileStore,
        private val legacyRegistrationRouter: WebScreenFactory,
        private val termsOfUseAndPolicyUrlGetter: LegalUrlRepository,
        private val router: Router
) : DrawerPresenter<TermsView>(interactor, navDrawerController) {

    override val screenKey: String = RegTermsOfUseScreen.screenKey

    fun acceptTerms() {
        interactor.sendAction(RegistrationFlow2.RegistrationAction.AddTermsOfUse(true))
    }


    fun updateAcceptEnabled(acceptEnabled: Boolean) {
        view?.setAcceptEnabled(acceptEnabled)
    }

    fun showTermsText(clickableAndBrandColor: ForegroundColorSpan) {
        // Both placeholders are replaced everywhere they occur before the spans are placed, so the
        // offsets computed later refer to the final text.
        val terms = resourceManager.getString(StringRes.terms_of_use_accept_text)
                        .replace("{offer}",resourceManager.getString(StringRes.terms_of_use_offer))
                        .replace("{policy}",resourceManager.getString(StringRes.terms_of_use_policy))
        val termsSpannable = SpannableString(terms)
        setLinkSpan(
                termsSpannable,
                resourceManager.getString(StringRes.terms_of_use_offer),
                terms,
                termsOfUseAndPolicyUrlGetter.getOfferUrl(user.getTariffName()),
                resourceManager.getString(StringRes.terms_of_use_offer_title),
                clickableAndBrandColor
        )
        setLinkSpan(
                termsSpannable,
                resourceManager.getString(StringRes.terms_of_use_policy),
                terms,
                termsOfUseAndPolicyUrlGetter.getPrivacyPolicyUrl(user.getTariffName()),
                resourceManager.getString(StringRes.terms_of_use_policy_title),
                clickableAndBrandColor
        )

        view?.setTermsText(termsSpannable)
    }

    // Makes the first occurrence of linkText inside text open the given web page
    private fun setLinkSpan(
            termsSpannable: SpannableString,
            linkText: String,
            text: String,
            url: String,
            title: String,
            clickableAndBrandColor: ForegroundColorSpan
    ) {
        val start = text.indexOf(linkText)
        val end = linkText.length + start
        val linkClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                router.navigateTo(legacyRegistrationRouter.createWebScreen(url, title))
            }
            // The link takes the paint's link color without an underline; the ForegroundColorSpan
            // set over the same range below also colors it.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
        }
        termsSpannable.setSpan(linkClick,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsSpannable.setSpan(clickableAndBrandColor,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
