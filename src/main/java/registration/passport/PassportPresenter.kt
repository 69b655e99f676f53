/*
 * Drives the passport-ID registration step. On attach it loads the step's texts and example data
 * from the registration flow, and on first attach it fills in the stored ID and photo URL. On
 * submit it chooses between skipping, sending the ID with the photo, or showing a validation
 * error. applyHints reuses the title and description cached in initView, so initView must run
 * first. The photo URL cached on first attach feeds the submit decision.
 */
package registration.passport

import app.base.BaseView
import app.navdrawer.DrawerPresenter
import app.registration2.IdPassportScreen
import app.registration2.RegistrationFlow
import app.registration2.RegistrationFlow2
import com.obsazo.taxi.rides.core.common.base.DrawerController
import java.math.BigInteger

class PassportPresenter(
    interactor: RegistrationFlow2,
    navDrawerController: DrawerController
) : DrawerPresenter<PassportView>(interactor, navDrawerController) {
    /**
     * The cached step texts stay empty until initView finds a step for screenKey.
     */
    private var title = ""
    private var description = ""
    private var passportIdPhotoUrl: String? = null
    override val screenKey: String = IdPassportScreen.screenKey

    private fun isValidPassportId(passportId: String): Boolean {
        // Non-numbers count as zero; "000" parses to zero and is rejected, while "0012" passes.
        return (passportId.toBigIntegerOrNull() ?: BigInteger.ZERO) > BigInteger.ZERO
    }

    override fun onFirstAttach() {
        super.onFirstAttach()
        // A missing stored ID is shown as an empty string.
        val idPassport = interactor.copyRegistrationData().idPassport ?: ""
        (view as PassportView?)?.showPassportId(idPassport)
        // Cached here so that onPassportSubmit can tell whether a photo exists.
        passportIdPhotoUrl = interactor.copyRegistrationData().passportIdPhotoUrl
        passportIdPhotoUrl?.let { (view as PassportView?)?.showPassportPhoto(it) }
    }

    fun initView(view: PassportView) {
        super.attachView(view)
        // If no step matches screenKey, the view gets no step data and the cached texts keep their
        // previous values.
        val step: RegistrationFlow.Step? = interactor.findScreen(screenKey)
        if (step != null) {
            title = step.getTitle() ?: ""
            description = step.getDescription() ?: ""
            view.showRegistrationStep(
                step.getStepData()?.data?.exampleUrl,
                step.getTitle(),
                step.getDescription(),
                step.getStepData()?.data?.inputLabel,
                step.getStepData()?.data?.inputPlaceholder
            )
        }
    }

    fun applyHints() {
        (view as PassportView?)?.setHints(title, description)
    }

    fun onPassportSubmit(passportId: String) {
        // With neither an ID nor a photo, submitting counts as skipping through the secondary
        // action.
        if (passportId.isEmpty() && passportIdPhotoUrl.isNullOrEmpty()) {
            onSecondaryAction()
        } else if (passportId.isEmpty() && !passportIdPhotoUrl.isNullOrEmpty()) {
            // With a photo only, the empty ID is sent without validation and without the loading
            // indicator.
            interactor.sendAction(RegistrationFlow2.RegistrationAction.AddIdPassportAndPhoto(passportId, passportIdPhotoUrl))
        } else if (isValidPassportId(passportId)) {
            (view as PassportView?)?.setLoading2(true)
            // For example, "0012" passes validation and is sent as typed, with its leading zeros
            // kept.
            interactor.sendAction(RegistrationFlow2.RegistrationAction.AddIdPassportAndPhoto(passportId, passportIdPhotoUrl))
        } else {
            (view as PassportView?)?.showInvalidPassportError()
        }
    }

    /**
     * Every attach goes through initView, which calls super.attachView itself.
     */
    override fun attachView(view: PassportView) {
        initView(view as PassportView)
    }
}
