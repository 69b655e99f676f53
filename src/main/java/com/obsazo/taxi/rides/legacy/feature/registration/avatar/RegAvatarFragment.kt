/*
 * Lets the user pick an avatar during registration. Taps on the avatar or badge ask the presenter
 * to show the chooser, and the next button saves; the presenter answers through showAvatar,
 * showLoading and openAvatarSource. The chosen image URL comes back as a fragment result from the
 * child bottom sheet and goes to presenter.updateAvatar. Permission results from the parent open
 * the sheet for camera or gallery. A confirm dialog tagged for settings opens the app settings
 * screen.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.avatar

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.common.setChildFragmentResultListener
import app.common.setDebouncedClickListener
import app.common.setParentFragmentResultListener
import app.imageloader.loadIcon
import app.registration2.ItemLayouts
import app.registration2.VerificationEmailNavigation
import app.result.StringRes
import app.ride.ui.SettingsIntentFactory
import avatar.AvatarPresenter
import avatar.AvatarView2 as RegAvatarView
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.view.dialogs.ConfirmDialog
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarBottomSheet
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import com.obsazo.taxi.rides.legacy.feature.registration.databinding.RegAvatarFragmentBinding
import feature.registration.di.findComponent
import javax.inject.Inject
import avatar.AvatarSource

class RegAvatarFragment : RegBaseFragment(), RegAvatarView, ConfirmDialog.OnConfirmDialogListener {

    @Inject
    override lateinit var presenter: AvatarPresenter

    private var host: VerificationEmailNavigation? = null
    private val binding by ViewBindingDelegate(this, RegAvatarFragmentBinding::class)

    override val layoutRes: Int = ItemLayouts.regAvatarFragment

    override fun showAvatar(avatarUrl: String?) {
        // With no URL the next button is hidden and the badge is labelled "add"; with a URL the
        // image loads, next shows and the badge is labelled "change". The badge is visible in both
        // cases.
        if (avatarUrl == null) {
            with(binding) {
                regAvatarButtonNext.isVisible = false
                regAvatarPlusBadge.isVisible = true
                regAvatarPlusBadge.contentDescription = getString(StringRes.addAvatarDescription)
            }
        } else {
            binding.regAvatarView.loadIcon(avatarUrl, false, false)
            with(binding) {
                regAvatarButtonNext.isVisible = true
                regAvatarPlusBadge.isVisible = true
                regAvatarPlusBadge.contentDescription = getString(StringRes.changeAvatarDescription)
            }
        }
    }

    override fun showLoading(show: Boolean) {
        binding.regAvatarButtonNext.setLoading(show)
    }

    override fun openAvatarSource(avatarSource: AvatarSource) {
        // Each call shows a new sheet under the same tag in the child manager, which is also where
        // the image result listener is registered.
        ChooseAvatarBottomSheet.newInstance(avatarSource).show(
            childFragmentManager,
            "TAG_CHOOSE_AVATAR_BOTTOM_SHEET"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before onCreate, because the result listeners registered there
        // call the presenter.
        findComponent().inject(this)
        host = activity as? VerificationEmailNavigation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one the bottom sheet uses. A missing URL key passes null to
        // updateAvatar.
        setChildFragmentResultListener(
            "KEY_KEY_AVATAR_IMAGE_RESULT"
        ) { bundle ->
            presenter.updateAvatar(bundle.getString("KEY_AVATAR_IMAGE_URL"))
        }
        // Both flags are checked on their own, so a bundle granting both opens the camera sheet
        // and then the gallery sheet.
        setParentFragmentResultListener("KEY_PERMISSION_RESULT") { bundle ->
            if (bundle.getBoolean("KEY_HAS_CAMERA_PERMISSION", false)) {
                openAvatarSource(AvatarSource.CAMERA)
            }
            if (bundle.getBoolean("KEY_HAS_GALLERY_PERMISSION", false)) {
                openAvatarSource(AvatarSource.GALLERY)
            }
        }
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onPositiveConfirmed(tag: String) {
        // The tag is compared ignoring case; all other tags are ignored.
        when {
            "TAG_OPEN_SETTINGS".equals(tag, ignoreCase = true) -> openAppSettings()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.regAvatarView.setDebouncedClickListener {
            presenter.showAvatarChooser()
        }
        binding.regAvatarPlusBadge.setDebouncedClickListener {
            presenter.showAvatarChooser()
        }
        binding.regAvatarButtonNext.setDebouncedClickListener {
            presenter.saveAvatar()
        }
        // The view is attached only after the click listeners are in place.
        presenter.attachView(this)
    }

    private fun openAppSettings() {
        startActivity(SettingsIntentFactory.createIntent(requireActivity()))
    }

    companion object
}
