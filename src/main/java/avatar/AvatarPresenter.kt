/*
 * Drives the avatar step of a registration flow through a drawer-based presenter. On first attach
 * it reads the stored avatar URL and shows it, keeps the latest non-null URL from updateAvatar,
 * and on save either reopens the source chooser when no URL is set or shows loading and sends an
 * AddAvatar action to the interactor.
 */
package avatar

import app.navdrawer.DrawerPresenter
import app.registration2.AvatarScreen
import app.registration2.RegistrationFlow2
import avatar.AvatarSource
import com.obsazo.taxi.rides.core.common.base.DrawerController

class AvatarPresenter(
    interactor: RegistrationFlow2,
    navDrawerController: DrawerController
) : DrawerPresenter<AvatarView2>(interactor, navDrawerController) {

    override val screenKey = AvatarScreen.screenKey

    /**
     * Null until onFirstAttach reads it from the registration data; afterwards only updateAvatar
     * replaces it, and only with non-null values.
     */
    private var avatarUrl: String? = null

    override fun onFirstAttach() {
        super.onFirstAttach()
        avatarUrl = interactor.copyRegistrationData().avatarUrl
        view?.showAvatar(avatarUrl)
    }

    override fun onSecondaryAction() {
        super.onSecondaryAction()
        view?.showLoading(true)
    }

    fun showAvatarChooser() {
        view?.showAvatarSource(AvatarSource.NEED_CHOOSE)
    }

    fun saveAvatar() {
        val url = avatarUrl
        // A null or whitespace-only URL is treated as missing, so saving sends the user back to
        // choose a source instead of sending an action.
        if (url.isNullOrBlank()) {
            showAvatarChooser()
        } else {
            view?.showLoading(true)
            interactor.sendAction(RegistrationFlow2.RegistrationAction.AddAvatar(url))
        }
    }

    fun updateAvatar(url: String?) {
        // A null result leaves both the stored URL and the shown avatar unchanged.
        if (url != null) {
            avatarUrl = url

            view?.showAvatar(avatarUrl)
        }
    }
}
