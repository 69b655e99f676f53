/*
 * Shows an info panel as a bottom-sheet dialog, built from the InfoPanelData passed in the
 * arguments. The layout has a title, an optional subtitle, an optional image or bank card, an
 * optional description and a column of generated buttons. Dependencies are injected in onAttach,
 * onCreate records the view once per fresh creation, and onViewCreated binds each section top to
 * bottom. Each handled button action first logs a click, then posts a ResultBus result, sends a
 * parent fragment result, opens a deep link or only dismisses.
 */
package com.obsazo.taxi.rides.feature.infopanel.ui

import app.ui.buttons.ButtonAction
import infopanel.analytics.InfoPanelAnalytics
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import buttons.applyStatusColor
import infopanel.serialization.StatusColorMapper
import com.bumptech.glide.Glide
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import app.common.argument
import app.common.argumentOrNull
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BaseBottomSheetDialogFragment
import com.obsazo.taxi.rides.feature.infopanel.databinding.InfoPanelLayoutBinding
import com.obsazo.taxi.rides.feature.infopanel.entity.InfoPanelData
import com.obsazo.taxi.rides.feature.infopanel.entity.components.button.Button
import com.obsazo.taxi.rides.feature.infopanel.entity.components.picture.Data
import com.google.android.material.button.MaterialButton
import app.result.NavigationResultKey
import app.result.ResultBus
import app.result.StringRes
import app.infopanel.DaggerInfoPanelComponent
import app.resources.AlertIcon
import infopanel.InfoPanelType
import infopanel.R
import javax.inject.Inject
import app.coroutines.launchSafely as safeLaunch
import infopanel.injection.PaymentDisplayable
import app.ride.api.ResourceProvider
import app.prefs.PreferenceCleaner
import app.prefs.booleanKey as booleanPreferenceKey
import app.ride.ui.DimensionUtils as DisplayUtils
import app.common.DimensionUtils
import app.common.appComponent
import utils.openDeepLink
import utils.resetSize
import app.common.sendParentFragmentResult
import app.common.setTopMargin as setMarginTop
import app.common.setDebouncedClickListener as setOnSafeClickListener
import app.common.setVisibleOrGone as setVisible

internal class InfoPanel : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var analyticManager: InfoPanelAnalytics

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var navigationResultDispatcher: ResultBus

    @Inject
    lateinit var dataStoreFacade: PreferenceCleaner

    override val layoutRes: Int = R.layout.info_panel_layout

    private val binding by ViewBindingDelegate(this, InfoPanelLayoutBinding::class)

    /**
     * Required argument read under "ARG_PARAMS"; each key used here must match the one newInstance
     * writes.
     */
    private val params by argument<InfoPanelData>("ARG_PARAMS")
    /**
     * Nullable arguments; newInstance stores null for both unless the caller passes values.
     */
    private val data by argumentOrNull<PaymentDisplayable>("ARG_DATA")
    private val orderId by argumentOrNull<Long>("ARG_ORDER_ID")
    private val infoPanelType by argument<InfoPanelType>("ARG_INFO_PANEL_TYPE")

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every @Inject field is set before onCreate and
        // later callbacks read them.
        DaggerInfoPanelComponent.factory().create(appComponent).inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on first creation, so a recreated dialog neither logs
        // the view again nor rewrites the preference.
        if (savedInstanceState == null) {
            analyticManager.trackButtonView(params, orderId = orderId, type = infoPanelType)
            when (infoPanelType) {
                InfoPanelType.CALL_CLIENT -> {
                    // The preference write runs asynchronously in lifecycleScope, so it is
                    // cancelled if the fragment's lifecycle is destroyed first.
                    lifecycleScope.safeLaunch {
                        dataStoreFacade.putValue(booleanPreferenceKey("CALL_CLIENT"), true)
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTitle(params.title)
        bindSubtitle(params.textUp)
        // A missing picture, or data of any other subtype, leaves both the image and the card
        // hidden as the layout defines them.
        when (val image = params.picture?.data) {
            is Data.Image -> bindImage(image)
            is Data.Card -> bindCard(image)
            else -> Unit
        }
        bindDescription(params.textBottom)
        bindButtons(params.buttons)
    }

    private fun bindTitle(title: String?) = binding.root.apply {
        // A null or blank title leaves the root view's existing title in place.
        if (!title.isNullOrBlank()) setTitle(title)
    }

    private fun bindDescription(description: String?) = binding.apply {
        // Both spacers share the description's visibility, so a blank description leaves no empty
        // gap.
        val isVisible = !description.isNullOrBlank()
        upSpacerTvBottom.setVisible(isVisible)
        bottomSpacerTvBottom.setVisible(isVisible)
        titleView.setVisible(isVisible)
        // Only CANCEL_ORDER text is parsed as HTML; orEmpty gives fromHtml a non-null string, and
        // a blank description is hidden anyway.
        titleView.text = if (infoPanelType == InfoPanelType.CANCEL_ORDER) {
            Html.fromHtml(description.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
        } else description
    }

    /**
     * A null list adds no buttons. Buttons are appended to contentLayout in list order.
     */
    private fun bindButtons(buttonsList: List<Button>?) = buttonsList?.forEachIndexed { index, button ->
        MaterialButton(requireContext()).apply {
            // Only the first two buttons get fixed ids; with three buttons the ids are
            // first_button, second_button and a generated one.
            id = when (index) {
                0 -> R.id.first_button
                1 -> R.id.second_button
                else -> View.generateViewId()
            }
            text = button.text
            applyStatusColor(StatusColorMapper.INSTANCE.mapStatusToRes(button.icon))
            setOnSafeClickListener {
                handleButtonClick(button, this@InfoPanel, this, it)
            }
            binding.contentLayout.addView(this)
            // The margin is set after addView, once the button has layout params from
            // contentLayout; 16 is converted to pixels with this fragment's display metrics.
            setMarginTop(DisplayUtils.toPixels(16, this@InfoPanel.resources.displayMetrics))
        }
    }

    /**
     * Each listed action logs the click with the same four values before acting. CONFIRM and
     * DELETE_CARD leave the panel open, and any other action is ignored.
     */
    private fun handleButtonClick(button: Button, panel: InfoPanel, materialButton: MaterialButton, it: View) {
        when (button.action) {
            ButtonAction.CALL -> {
                panel.analyticManager.trackButtonClick(
                    panel.params,
                    button,
                    panel.orderId,
                    panel.infoPanelType,
                )
                // CALL, CANCEL_ORDER and ADD_CARD all post their action under the INFO_PANEL key.
                // dismissAllowingStateLoss lets the dismissal go through even after state has been
                // saved.
                panel.navigationResultDispatcher.postResult(NavigationResultKey.INFO_PANEL, ButtonAction.CALL)
                panel.dismissAllowingStateLoss()
            }
            ButtonAction.CONFIRM -> {
                panel.analyticManager.trackButtonClick(
                    panel.params,
                    button,
                    panel.orderId,
                    panel.infoPanelType,
                )
            }
            ButtonAction.DEEPLINK -> {
                panel.analyticManager.trackButtonClick(
                    panel.params,
                    button,
                    panel.orderId,
                    panel.infoPanelType,
                )
                // With no context the deep link is skipped but the panel still dismisses. A null
                // message is passed as an empty string, and the callback restores the clicked
                // button's size.
                panel.context?.openDeepLink(
                    deepLink = button.message ?: "",
                    callback = { materialButton.resetButtonSize() },
                )
                panel.dismissAllowingStateLoss()
            }
            ButtonAction.DELETE_CARD -> {
                panel.analyticManager.trackButtonClick(
                    panel.params,
                    button,
                    panel.orderId,
                    panel.infoPanelType,
                )
                // Hands the optional PaymentDisplayable back to the parent fragment under
                // "INFO_PANEL_RESULT", without dismissing.
                panel.sendParentFragmentResult("INFO_PANEL_RESULT", "ARG_DATA" to panel.data)
            }
            ButtonAction.CANCEL_ORDER -> {
                panel.analyticManager.trackButtonClick(
                    panel.params,
                    button,
                    panel.orderId,
                    panel.infoPanelType,
                )
                panel.navigationResultDispatcher.postResult(NavigationResultKey.INFO_PANEL, ButtonAction.CANCEL_ORDER)
                panel.dismissAllowingStateLoss()
            }
            ButtonAction.ADD_CARD -> {
                panel.analyticManager.trackButtonClick(
                    panel.params,
                    button,
                    panel.orderId,
                    panel.infoPanelType,
                )
                panel.navigationResultDispatcher.postResult(NavigationResultKey.INFO_PANEL, ButtonAction.ADD_CARD)
                panel.dismissAllowingStateLoss()
            }
            ButtonAction.CLOSE -> {
                panel.analyticManager.trackButtonClick(
                    panel.params,
                    button,
                    panel.orderId,
                    panel.infoPanelType,
                )
                panel.dismissAllowingStateLoss()
            }
            else -> Unit
        }
    }

    /**
     * Extension wrapper so the deep-link callback can reset the clicked button.
     */
    private fun MaterialButton.resetButtonSize() {
        resetSize()
    }

    private fun bindCard(image: Data.Card) = binding.apply {
        // The card and its spacer are always shown together. The content description is built from
        // string resources, not from the card's text.
        bottomSpacerImageOrCardView.setVisible(true)
        cardBinding.apply {
            root.setVisible(true)
            thirdText.text = image.title
            firstText.text = image.firstLine
            secondText.text = image.secondLine
            root.contentDescription =
                getString(
                    StringRes.card_content_description,
                    getString(StringRes.bank_card),
                    getString(StringRes.card_details),
                )
        }
    }

    private fun bindImage(image: Data.Image) = binding.apply {
        // Picks the light or dark URL for the current theme.
        val icon = resourceManager.getIconByTheme(image.lightUrl, image.darkUrl)
        // Panel types with a bundled image stay visible even without a remote icon
        val isVisible = !(icon.isBlank() &&
            infoPanelType != InfoPanelType.CARD_ONBOARDING &&
            infoPanelType != InfoPanelType.CANCEL_ORDER &&
            infoPanelType != InfoPanelType.CALL_CLIENT &&
            infoPanelType != InfoPanelType.DISCOUNT_ADD_CARD &&
            infoPanelType != InfoPanelType.DISCOUNT_SELECT_CARD)
        // For example, a blank icon with COMMON hides the icon and spacer, while a blank icon with
        // CALL_CLIENT still shows the bundled order-alert image.
        bottomSpacerImageOrCardView.setVisible(isVisible)
        iconView.setVisible(isVisible)
        // Types with bundled images ignore the URL; every other type loads the themed URL through
        // Glide. The discount types also fix the height at 155 units converted to pixels.
        when (infoPanelType) {
            InfoPanelType.CARD_ONBOARDING -> iconView.setImageResource(AlertIcon.ic_card_onboarding)
            InfoPanelType.CALL_CLIENT, InfoPanelType.CANCEL_ORDER ->
                iconView.setImageResource(AlertIcon.ic_order_alert)
            InfoPanelType.DISCOUNT_ADD_CARD, InfoPanelType.DISCOUNT_SELECT_CARD -> {
                iconView.setImageResource(AlertIcon.ic_discount)
                iconView.layoutParams.height = DimensionUtils.dpToPxSystem(155)
            }
            else -> Glide.with(iconView).load(icon).into(iconView)
        }
    }

    private fun bindSubtitle(subtitle: String?) = binding.apply {
        // The text is still assigned when hidden, so the view never keeps an older subtitle.
        val isVisible = !subtitle.isNullOrBlank()
        bottomSpacerTvUp.setVisible(isVisible)
        subtitleView.setVisible(isVisible)
        subtitleView.text = subtitle
    }

    companion object {
        /**
         * Only infoPanelType has a non-null default, COMMON. data and orderId are bundled even
         * when null, and the nullable delegates read them back as null.
         */
        fun newInstance(
            params: InfoPanelData,
            data: PaymentDisplayable? = null,
            orderId: Long? = null,
            infoPanelType: InfoPanelType = InfoPanelType.COMMON,
        ) = InfoPanel().apply {
            arguments = bundleOf(
                "ARG_INFO_PANEL_TYPE" to infoPanelType,
                "ARG_PARAMS" to params,
                "ARG_DATA" to data,
                "ARG_ORDER_ID" to orderId,
            )
        }
    }
}
