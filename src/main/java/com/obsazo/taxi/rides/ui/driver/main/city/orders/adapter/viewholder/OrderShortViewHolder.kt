/*
 * Binds one order row of a driver's city order list to an OrdersData and runs a swipeable menu
 * around it. bindOrder stores the order in itemData and then runs a fixed series of bind steps,
 * several of which read itemData instead of their parameter. bindViews wires the swipe callback,
 * the menu row clicks and three one-shot layout listeners that capture columnCount, lineSpacing
 * and textSize. onItemSwiped then uses those three values to scale the menu's alpha, icon size and
 * text size with the drag offset. Clicks and swipe events go to clickListener and swipeListener,
 * mostly through static companion helpers that take the holder explicitly.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.common.dpToPx
import app.common.setDebouncedClickListener
import app.common.setTextAndVisibility
import app.common.setVisibleOrGone
import app.common.showEmojiReactionPopup
import app.ride.ui.OrderAddressFormatter
import app.theme.isNightMode
import math.fitWidth
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.Reaction
import com.obsazo.taxi.rides.databinding.LorvoVioOrderListShortItemBinding
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersAdapterHelper
import com.obsazo.taxi.rides.ui.driver.main.city.orders.DriverOrdersItemListener
import com.obsazo.taxi.rides.ui.driver.main.city.orders.OrdersListener
import kotlin.math.abs
import logging.Logger

/**
 * clickListener receives row and menu actions, and swipeListener receives swipe lifecycle events.
 * adapterHelper supplies the feature flags, experiments, formatters and resources used by the bind
 * steps.
 */
class OrderShortViewHolder(
    parent: ViewGroup,
    private val clickListener: DriverOrdersItemListener,
    private val swipeListener: OrdersListener,
    private val adapterHelper: LorvoVioOrdersAdapterHelper

) : BaseOrderViewHolder<LorvoVioOrderListShortItemBinding>(
    parent,
    LorvoVioOrderListShortItemBinding::inflate, adapterHelper
) {

    /**
     * Each helper gets the holder as a parameter and reads its binding, listener, itemData or
     * position at the moment of the click.
     */
    companion object {

        /**
         * The menu is reset before onMoreClicked is reported, so the row does not stay open while
         * the action runs.
         */
        private fun onSwipeCloseClicked(holder: OrderShortViewHolder, it: View) {
            holder.binding.shmlOrders.resetMenu(0)
            holder.clickListener.onMoreClicked()
        }

        private fun onSecondButtonClicked(holder: OrderShortViewHolder, it: View) {
            holder.binding.shmlOrders.resetMenu(0)
            holder.clickListener.onRetryClicked()
        }

        /**
         * A negative bindingAdapterPosition means the holder has no adapter position, and then the
         * click is ignored; done or disabled orders are ignored too. When the menu is closed,
         * acceptance is reported with the current itemData before the menu opens. When it is
         * already open, it is only closed and nothing is reported.
         */
        private fun onToggleMenuClicked(holder: OrderShortViewHolder, it: View) {
            val index = holder.bindingAdapterPosition
            if (index >= 0) {
                if (holder.itemData.isDoneOrDisabled) {
                    return
                }

                if (holder.binding.shmlOrders.isOpen) {
                    holder.binding.shmlOrders.close()
                } else {
                    holder.clickListener.onOrderAccepted(
                        holder.itemData
                    )
                    holder.binding.shmlOrders.open()
                }
            }
        }

        /**
         * The button label is changed to the chosen emoji here and not through a rebind. The order
         * id sent comes from the data captured when the listener was set.
         */
        private fun onReactionButtonClick(
            holder: OrderShortViewHolder,
            data: OrdersData,
            view: View
        ) {
            view.showEmojiReactionPopup { id ->
                holder.binding.reactionButton.text = Reaction.fromId(id).emoji
                holder.clickListener.onEmojiSelected(id, data.id)
            }
        }

        /**
         * data is the order captured in bindSwipeMenu, but index is read at click time and so
         * follows any move since binding.
         */
        private fun onItemClick(
            holder: OrderShortViewHolder,
            data: OrdersData,
            view: View
        ) {
            val index = holder.bindingAdapterPosition
            if (index >= 0) {
                holder.clickListener.onOrderClicked(data, index)
            }
        }
    }

    /**
     * itemData must be assigned first because bindAuthorAndAddress, bindClientRating, bindRoutes
     * and bindOrderOptions read it. bindOutgoingTender runs after bindPrice and
     * bindButtonsVisibility and overrides tvPrice text and menu visibility. bindReactionButton
     * runs twice, since bindSwipeMenu also calls it. When a step throws, the exception is only
     * logged, the steps after it do not run, and those views keep the values of the previously
     * bound order.
     */
    fun bindOrder(data: OrdersData) {
        itemData = data
        try {
            setSwipeEnabled(data)
            updateBackground(data)
            bindAuthorAndAddress()
            bindClientRating()
            bindRoutes()
            bindPrice(itemData)
            bindLabels(itemData)
            bindDistance(itemData)
            bindOrderOptions()
            bindModifiedTime(itemData)
            updateLevelVisibility()
            bindButtonsVisibility(itemData)
            bindSwipeMenu(itemData)
            if (adapterHelper.featureToggler.isOutgoingTenderEnabled()) bindOutgoingTender(
                itemData
            )
            bindReactionButton(itemData)
        } catch (e: Exception) {
            Logger.logException(
                e
            )
        }
    }

    private fun bindClientRating() {

        val passengerCityProfile = itemData.passengerCityProfile
        binding.tvClientRank.setTextAndVisibility(
            adapterHelper.experiments.rankFor(
                passengerCityProfile
            )
        )
        binding.tvClientRating.setTextAndVisibility(
            adapterHelper.experiments.ratingFor(
                passengerCityProfile
            )
        )

        // The container follows the rating view's visibility after setTextAndVisibility. A rank
        // with no rating therefore still hides the container.
        val clientRatingVisible: Boolean =
            binding.tvClientRating.visibility == View.VISIBLE
        binding.containerClientRating.setVisibleOrGone(
            clientRatingVisible
        )

    }

    private fun bindOrderOptions() {
        val options = OrderAddressFormatter.describeOrderOptions(
            adapterHelper.resourceManagerApi,
            itemData
        )
        if (options.isNotEmpty()) {
            binding.thirdLabel.text =
                options
            binding.thirdLabel.visibility = View.VISIBLE
        } else {
            binding.thirdLabel.visibility = View.GONE
        }
    }


    /**
     * Activation and the ripple background are reset first, so a recycled row does not keep the
     * previous order's look. With outgoing tender enabled, the activated state marks orders that
     * carry a tender and bgColor is ignored.
     */
    private fun updateBackground(data: OrdersData) {
        itemView.isActivated = false

        itemView.setBackgroundResource(R.drawable.bg_background_ripple_list_item)

        if (adapterHelper.featureToggler.isOutgoingTenderEnabled()) {
            itemView.isActivated = data.outgoingTender != null
        } else {
            if (data.getBgColor() != null) {
                val context = itemView.context
                // The server color is applied only in day mode. A malformed bgColor is logged
                // and the default background stays.
                if (!context.isNightMode()) {
                    try {
                        itemView.setBackgroundColor(
                            Color.parseColor(
                                data.getBgColor()
                            )
                        )
                    } catch (e: Exception) {
                        Logger.logException(
                            e
                        )
                    }
                }
            }
        }
    }

    private fun updateLevelVisibility() {
        // Only the exact level "x2" shows the tags. Otherwise levelLabel is INVISIBLE and keeps
        // its space, while tagsLayout collapses.
        if ("x2" == itemData.level) {
            binding.levelLabel.visibility = View.VISIBLE
            binding.tagsLayout.visibility = View.VISIBLE
        } else {
            binding.levelLabel.visibility = View.INVISIBLE
            binding.tagsLayout.visibility = View.GONE
        }
    }

    /**
     * Addresses fill ninthLabel, eleventhLabel and tenthLabel in that order, and entries after the
     * third are dropped. Index 0 hides the other two first, so a single address shows only
     * ninthLabel. A null entry leaves its label visible with no text.
     */
    private fun bindRoutes() {
        val routesAddresses: List<String?> =
            itemData.actualRoutesAddresses
        if (routesAddresses.isNotEmpty()) {
            for (i in routesAddresses.indices) {
                when (i) {
                    0 ->
                        binding.ninthLabel.run {
                            text = routesAddresses[i]
                            visibility = View.VISIBLE
                            binding.eleventhLabel.visibility = View.GONE
                            binding.tenthLabel.visibility = View.GONE
                        }
                    1 -> binding.eleventhLabel.run {
                        text = routesAddresses[i]
                        visibility = View.VISIBLE
                    }
                    2 -> binding.tenthLabel.run {
                        text = routesAddresses[i]
                        visibility = View.VISIBLE
                    }
                }
            }
        } else {
            binding.ninthLabel.visibility = View.GONE
            binding.eleventhLabel.visibility = View.GONE
            binding.tenthLabel.visibility = View.GONE
        }
    }

    /**
     * A null author falls back to the unknownNumber string.
     */
    private fun bindAuthorAndAddress() {
        binding.fourteenthLabel.text =
            itemData.author ?: context.getString(R.string.unknownNumber)
        binding.fifthLabel.text =
            OrderAddressFormatter.getFullAddressFrom(context, itemData)
        binding.thirteenthLabel.text =
            itemData.addressTo
    }

    /**
     * Visibility follows the reactions flag. The label is reset to the PLUS emoji on every bind,
     * so a previously picked emoji is not kept after a rebind.
     */
    fun bindReactionButton(data: OrdersData) {
        val btn = binding.reactionButton
        btn.isVisible = adapterHelper.featureToggler.isReactionsEnabled()
        btn.text = Reaction.PLUS.emoji
        btn.setOnClickListener { view ->
            onReactionButtonClick(
                this,
                data,
                view
            )
        }
    }

    /**
     * Each layout listener removes itself on first layout, so each value is captured once per view
     * and not updated on later layouts.
     */
    override fun bindViews() {
        binding.shmlOrders.setSwipeListener(SwipeMenuCallbackAdapter(this))
        binding.rowSeventh.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.rowSeventh.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                val totalWidth: Int = binding.rowSeventh.width
                // columnCount is the measured row width plus 100, for example a width of 500 gives
                // 600. It is the progress at which all swipe scaling reaches full size.
                columnCount = 100 + totalWidth
            }
        })

        binding.iconFirst.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.iconFirst.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                // This is the icon's measured width in px. updateLayoutSize uses it as both the
                // final width and the final height.
                lineSpacing = binding.iconFirst.width.toFloat()
            }
        })

        binding.sixthLabel.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.sixthLabel.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                // TextView.textSize is in px, so it is converted back to sp here to match the
                // COMPLEX_UNIT_SP used in updateTextSizes.
                textSize = pxToSp(binding.sixthLabel.textSize)
            }
        })

        // rowFirst reports "more", rowSecond reports "retry", and rowThird toggles the menu.
        binding.rowFirst.setOnClickListener { view ->
            onSwipeCloseClicked(
                this,
                view
            )
        }
        binding.rowSecond.setOnClickListener { view ->
            onSecondButtonClicked(
                this,
                view
            )
        }
        binding.rowThird.setOnClickListener { view ->
            onToggleMenuClicked(
                this,
                view
            )
        }
    }

    override fun initViews() {

        val layoutParams = binding.rowTwelfth.layoutParams

        // The width is fitWidth of the screen width in pixels minus 24dp.
        layoutParams.width = fitWidth(itemView.resources.displayMetrics.widthPixels) -
                itemView.resources.dpToPx(24.0f)

        binding.rowTwelfth.layoutParams = layoutParams
    }

    /**
     * The panel is reported as opened and the compact flag is cleared.
     */
    override fun onSwipeStateReset() {
        swipeListener.onPanelOpened()
        if (compact) {
            compact = false
        }
    }

    // Scales the swipe-menu contents with the drag offset.
    override fun onItemSwiped(offset: Int) {
        // abs treats drags in both directions alike, for example offsets -300 and 300 both give
        // progress 300.
        val progress = abs(offset)
        if (progress >= 0) {
            applySwipeProgress(progress)
        }
    }

    private fun applySwipeProgress(progress: Int) {
        updateIconAlpha(progress)
        updateLayoutSize(progress)
        updateTextSizes(progress)
    }

    /**
     * The alpha rises linearly from 0 to 1 as progress goes from 0 to columnCount. For example,
     * columnCount 600 and progress 300 give 0.5, and any progress at or beyond columnCount is
     * clamped to 1.
     */
    private fun updateIconAlpha(progress: Int) {
        if (progress == 0) {
            binding.rowSeventh.alpha = 0.0f
        } else if (progress in 1..<columnCount) {
            binding.rowSeventh.alpha =
                (1.0f / columnCount) * progress
        } else {
            binding.rowSeventh.alpha = 1.0f
        }
    }

    /**
     * The icon grows on the same ramp in both dimensions. With lineSpacing 48 and columnCount 600,
     * progress 300 gives 24 px for width and height, truncated by toInt.
     */
    private fun updateLayoutSize(progress: Int) {
        val layoutSize: Int
        val lineSpacingInt: Int

        if (progress == 0) {
            lineSpacingInt = 0
            layoutSize = 0
        } else if (progress in 1..<columnCount) {
            layoutSize = (lineSpacing / columnCount * progress).toInt()
            lineSpacingInt = (lineSpacing / columnCount * progress).toInt()
        } else {
            layoutSize = lineSpacing.toInt()
            lineSpacingInt = lineSpacing.toInt()
        }

        val layoutParams = binding.iconFirst.layoutParams
        layoutParams.height = lineSpacingInt
        layoutParams.width = layoutSize
        binding.iconFirst.layoutParams = layoutParams
    }

    /**
     * Both labels get the same size. With textSize 14 sp and columnCount 600, progress 150 gives
     * 3.5 sp, and progress 0 sets 0 sp.
     */
    private fun updateTextSizes(progress: Int) {
        val sp: Float
        if (progress == 0) {
            sp = 0.0f
        } else if (progress in 1..<columnCount) {
            sp = progress * (textSize / columnCount)
        } else {
            sp = textSize
        }
        binding.sixthLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            sp
        )
        binding.seventhLabel.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            sp
        )
    }

    /**
     * The menu is reset before the dismissal is reported, so the row is not left open.
     */
    private fun handleSwipeAction(data: OrdersData) {
        binding.shmlOrders.resetMenu(0)
        swipeListener.onOrderDismissed(data)
    }

    /**
     * Done or disabled orders show rowSixth instead of the swipe button menu; setSwipeEnabled also
     * turns off swiping for them.
     */
    fun bindButtonsVisibility(data: OrdersData) {
        if (data.isDoneOrDisabled) {
            binding.rowSixth.visibility = View.VISIBLE
            binding.containerSwipeButtonMenu.visibility = View.GONE
        } else {
            binding.rowSixth.visibility = View.GONE
            binding.containerSwipeButtonMenu.visibility = View.VISIBLE
        }
    }

    /**
     * Distance is shown only for active orders with a positive distance, and it is prefixed with
     * "~".
     */
    fun bindDistance(data: OrdersData) {
        if (!(data.isDoneOrDisabled) && data.distance > 0) {
            binding.fourthLabel.visibility = View.VISIBLE
            binding.fourthLabel.text =
                "~"+ adapterHelper.distanceConverter.formatDistance(data.distance)
        } else {
            binding.fourthLabel.visibility = View.GONE
        }
    }

    fun bindLabels(data: OrdersData) {
        // removeLabels runs before any label is added. A null labels list adds nothing.
        removeLabels(binding.flContainer)
        val labels = data.labels ?: emptyList()
        if (labels.isNotEmpty()) {
            for (label in labels) {
                val view = TextView(context)
                view.tag = "LABEL_TAG"
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.marginStart = view.resources.dpToPx(5.0f)
                view.layoutParams = params
                view.setPaddingRelative(
                    view.resources.dpToPx(7.0f),
                    view.resources.dpToPx(1.0f),
                    view.resources.dpToPx(14.0f),
                    view.resources.dpToPx(1.0f)
                )
                view.text = label.text
                view.textSize = 15.0f
                view.setTextColor(ContextCompat.getColor(context, 2131099881))
                view.setBackgroundResource(2131231152)
                // This default color stays when label.color cannot be parsed, and the failure is
                // only logged.
                var color = ContextCompat.getColor(context, 2131099864)
                try {
                    color = Color.parseColor(label.color)
                } catch (e: Exception) {
                    Logger.logMessage("Invalid color format, using default color")
                }
                // mutate is called before the filter is set, so the tint applies to this view's
                // drawable only and not to other views that load the same resource.
                view.background.mutate().colorFilter =
                    PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                binding.flContainer.addView(view)
            }
        }
    }

    fun bindModifiedTime(data: OrdersData) {
        val modifiedTimeText = data.modifiedTimeText
        // An empty string is stored as null, the same as a missing text.
        binding.twelfthLabel.text =
            if (modifiedTimeText.isNullOrEmpty()) null else modifiedTimeText
    }

    /**
     * The tag is visible only when the tender has a price and tvPrice is already visible, so
     * bindPrice must run first. When there is no tender, the tag text becomes "null", but the tag
     * is hidden. A tender price hides the swipe button menu even for active orders.
     */
    fun bindOutgoingTender(data: OrdersData) {
        updateBackground(data)


        val hasPrice = data.outgoingTender?.price != null
        binding.tagView.apply {
            isVisible = hasPrice && binding.tvPrice.isVisible
            text = data.outgoingTender?.price.toString()
        }

        binding.tvPrice.text = formatPrice(data, hasPrice)
        binding.containerSwipeButtonMenu.setVisibleOrGone(!hasPrice && !data.isDoneOrDisabled)
    }

    fun bindPrice(data: OrdersData) {
        // tvPrice is hidden first, so orders with non-positive prices leave it gone and do not
        // inherit a recycled value.
        binding.tvPrice.visibility = View.GONE

        if (!data.isPricePositive) {
            return
        }

        binding.tvPrice.text =
            formatPrice(data, false)
        binding.tvPrice.visibility = View.VISIBLE
    }

    /**
     * When the menu closes, the order is dismissed, but only while the holder still has an adapter
     * position.
     */
    override fun onMenuClose() {
        if (bindingAdapterPosition >= 0) {
            handleSwipeAction(itemData)
        }
    }


    override fun onSwipeEnd() {
        swipeListener.onPanelClosed()
    }


    /**
     * This reports only the order id, not the whole order.
     */
    override fun onMenuOpen() {
        swipeListener.onOrderHidden(itemData.id)
    }


    /**
     * The selection is reported with the current itemData, and only when the holder has a valid
     * position.
     */
    override fun onSwipeStart() {
        if (bindingAdapterPosition >= 0) {
            swipeListener.onOrderSelected(
                itemData
            )
        }
    }

    /**
     * Swiping is turned off for done or disabled orders, the same condition that
     * bindButtonsVisibility uses.
     */
    fun setSwipeEnabled(data: OrdersData) {
        val enabled = !data.isDoneOrDisabled
        binding.shmlOrders.setSwipeEnable(enabled)
    }

    fun resetSwipe() {
        binding.shmlOrders.resetMenu(0)
    }

    /**
     * A click on the whole swipe layout opens the order through a debounced listener. The data
     * captured here is what onItemClick reports.
     */
    fun bindSwipeMenu(data: OrdersData) {
        binding.shmlOrders.setDebouncedClickListener {
            onItemClick(
                this,
                data,
                it
            )
        }
        bindReactionButton(data)
    }
}
