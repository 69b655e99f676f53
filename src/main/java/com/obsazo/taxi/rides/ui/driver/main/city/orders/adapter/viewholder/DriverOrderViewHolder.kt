/*
 * Binds one driver order into a swipeable list row and animates the row's reveal while it is
 * swiped. bindViews registers click handlers and one-shot layout listeners that record
 * columnCount, lineSpacing and textSize. applyProgress later scales alpha, icon size and label
 * size against those values. bind stores itemData first and then runs each bind step in a fixed
 * order, since later steps read itemData and the visibility set by earlier ones. Swipe-layout
 * callbacks go to swipeListener, button taps go to clickListener, and viewType 2 selects the
 * redesigned price, label and distance views.
 */
package com.obsazo.taxi.rides.ui.driver.main.city.orders.adapter.viewholder

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.Reaction
import com.obsazo.taxi.rides.databinding.LorvoVioOrderListItemBinding
import com.obsazo.taxi.rides.ui.driver.main.city.orders.LorvoVioOrdersAdapterHelper
import com.obsazo.taxi.rides.ui.driver.main.city.orders.DriverOrdersItemListener
import com.obsazo.taxi.rides.ui.driver.main.city.orders.OrdersListener
import app.common.DimensionUtils
import app.common.intOrZero
import app.common.setDebouncedClickListener
import app.common.setTextAndVisibility
import app.common.setVisibleOrGone
import app.common.showEmojiReactionPopup
import app.ui.label.LabelAdapter
import logging.Logger as Logger2
import app.ride.ui.OrderAddressFormatter
import app.theme.isNightMode
import math.fitWidth
import kotlin.math.abs

/**
 * viewType 2 routes the price to tvRedesignPrice, labels to listView and distance to ninthLabel.
 * Any other value uses tvPrice, flContainer and fourthLabel.
 */
class DriverOrderViewHolder(
    parent: ViewGroup,
    private var viewType: Int,
    private val clickListener: DriverOrdersItemListener,
    private val swipeListener: OrdersListener,
    private val adapterHelper: LorvoVioOrdersAdapterHelper
) : BaseOrderViewHolder<LorvoVioOrderListItemBinding>(parent, LorvoVioOrderListItemBinding::inflate, adapterHelper) {

    private companion object {
        /**
         * Set on every label TextView that bindLabels creates, so those views can be told apart
         * inside flContainer.
         */
        private const val TAG_LABEL = "LABEL_TAG"
    }

    /**
     * Stays null until adjustPriceLayout first runs, which then copies rowTenth's layout bias and
     * bottom margin. A single-line price restores these copies, even after an earlier multi-line
     * price on the same recycled row.
     */
    private var defaultTenthBias: Float? = null
    private var defaultTenthBottomMargin = 0

    override fun bindViews() {
        with(binding) {
            shmlOrders.setSwipeListener(SwipeMenuCallbackAdapter(this@DriverOrderViewHolder))
            // Widths are only known after layout, so each listener removes itself on its first
            // call and records its value once. Example: rowSeventh 200 px wide gives a 300 px
            // swipe span before the reveal is complete.
            rowSeventh.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    rowSeventh.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    columnCount = rowSeventh.width + 100
                }
            })

            iconFirst.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    iconFirst.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The measured icon width becomes the full square size that applyHeight grows
                    // iconFirst to.
                    lineSpacing = iconFirst.width.toFloat()
                }
            })

            sixthLabel.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    sixthLabel.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Kept in sp because applyTextSize sets label sizes in COMPLEX_UNIT_SP.
                    textSize = pxToSp(sixthLabel.textSize)
                }
            })

            rowFirst.setOnClickListener {
                onChatButtonClick(it)
            }

            rowSecond.setOnClickListener {
                onCallButtonClick(it)
            }

            rowThird.setOnClickListener {
                onSwipeMenuClick(it)
            }
        }
    }

    override fun initViews() {
        with(binding) {
            // Sets rowEleventh to the fitted screen width minus 24 dp, converted to pixels for the
            // current density.
            val layoutParams = rowEleventh.layoutParams
            val screenWidth = fitWidth(itemView.resources.displayMetrics.widthPixels)
            layoutParams.width =
                screenWidth - DimensionUtils.dpToPx(itemView.resources, 24f)
            rowEleventh.layoutParams = layoutParams
        }
    }

    fun bind(ordersData: OrdersData) {
        // Set before the steps below, because the steps without a parameter read itemData.
        itemData = ordersData
        // If a step throws, the exception is logged and the remaining steps are skipped for this
        // bind.
        try {
            bindSwipeEnabled(itemData)
            bindBackground(itemData)
            bindAuthorAndAddress()
            bindClientRank()
            bindRoutes()
            // Must run before bindTenderPrice, which reads the visibility of tvPrice and
            // tvRedesignPrice set here.
            bindPriceVisibility(itemData)
            bindLabels(itemData)
            bindDistance(itemData)
            bindDescription()
            bindModifiedTime(itemData)
            bindAvatar()
            bindLevelBadge()
            bindFooterVisibility(itemData)
            bindSwipeMenu(itemData)
            if (adapterHelper.featureToggler.isOutgoingTenderEnabled()) {
                bindTenderPrice(itemData)
            }
            bindReactionButton(itemData)
        } catch (exception: Exception) {
            Logger2.logException(exception)
        }
    }

    override fun onItemSwiped(swipeOffset: Int) {
        // Left and right offsets give the same progress. The check still rejects Int.MIN_VALUE,
        // whose abs stays negative.
        val position = abs(swipeOffset)
        if (position >= 0) {
            applyProgress(position)
        }
    }

    override fun onSwipeStart() {
        // bindingAdapterPosition is negative when the holder no longer maps to an adapter item, so
        // no order is reported then.
        if (bindingAdapterPosition >= 0) {
            swipeListener.onOrderSelected(itemData)
        }
    }

    override fun onSwipeEnd() {
        swipeListener.onPanelClosed()
    }

    override fun onMenuOpen() {
        swipeListener.onOrderHidden(itemData.id)
    }

    override fun onMenuClose() {
        if (bindingAdapterPosition >= 0) {
            // Closing the menu closes it instantly and reports the order to swipeListener as
            // dismissed.
            onSwipeRightAction(itemData)
        }
    }

    override fun onSwipeStateReset() {
        swipeListener.onPanelOpened()
        // Leaving the swipe state clears the compact flag.
        if (compact) {
            compact = false
        }
    }

    private fun applyProgress(
        position: Int
    ) {
        applyAlpha(position)
        applyHeight(position)
        applyTextSize(position)
    }

    private fun applyAlpha(
        position: Int
    ) {
        // Progress is linear up to columnCount. Example: columnCount 300 and position 150 give
        // alpha 0.5. If columnCount is 1 or less, the range is empty and any non-zero offset jumps
        // straight to alpha 1, so no division runs.
        when (position) {
            0 -> binding.rowSeventh.alpha = 0f
            in 1 until columnCount -> {
                binding.rowSeventh.alpha = (1f / columnCount) * position
            }
            else -> binding.rowSeventh.alpha = 1f
        }
    }

    private fun applyHeight(
        position: Int
    ) {
        val newHeight: Int
        val newWidth: Int
        when (position) {
            0 -> {
                newHeight = 0
                newWidth = 0
            }
            in 1 until columnCount -> {
                // Example: lineSpacing 60 and columnCount 300 at position 150 give a 30 px square
                // icon.
                newHeight = (lineSpacing / columnCount * position).toInt()
                newWidth = newHeight
            }
            else -> {
                newHeight = lineSpacing.toInt()
                newWidth = lineSpacing.toInt()
            }
        }
        val params = binding.iconFirst.layoutParams
        params.height = newHeight
        params.width = newWidth
        binding.iconFirst.layoutParams = params
    }

    private fun applyTextSize(
        position: Int
    ) {
        // Example: textSize 14 sp and columnCount 300 at position 150 give 7 sp for both labels.
        val newTextSize: Float = when (position) {
            0 -> 0f
            in 1 until columnCount -> (textSize / columnCount) * position
            else -> textSize
        }
        binding.sixthLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, newTextSize)
        binding.seventhLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, newTextSize)
    }

    private fun onSwipeRightAction(ordersData: OrdersData) {
        binding.shmlOrders.closeMenu(0)
        swipeListener.onOrderDismissed(ordersData)
    }

    // Price per distance is shown only when the route has extra waypoint distance
    private fun hasAcceptableDistance(): Boolean {
        val ordersData = itemData
        val distance = ordersData.distance
        val waypointsDistance = ordersData.geoWayPoints?.distance.intOrZero()
        // Sums the order distance and the waypoint distance. Only a positive waypoint distance
        // allows a true result, whatever the total.
        val totalDistance = distance.intOrZero() + waypointsDistance
        return waypointsDistance > 0 && adapterHelper.orderValueInteractor.isDistanceReached(totalDistance)
    }

    /**
     * Both buttons close the swipe menu instantly before notifying clickListener.
     */
    private fun onChatButtonClick(view: View) {
        binding.shmlOrders.closeMenu(0)
        clickListener.onMoreClicked()
    }

    private fun onCallButtonClick(view: View) {
        binding.shmlOrders.closeMenu(0)
        clickListener.onRetryClicked()
    }

    private fun onSwipeMenuClick(view: View) {
        val position = bindingAdapterPosition
        if (position >= 0) {
            // Done or disabled orders ignore this tap entirely.
            if (itemData.isDoneOrDisabled) {
                return
            }
            if (binding.shmlOrders.isMenuOpen()) {
                binding.shmlOrders.smoothCloseMenu()
            } else {
                clickListener.onOrderAccepted(itemData)
                binding.shmlOrders.smoothOpenMenu()
            }
        }
    }

    fun bindSwipeEnabled(ordersData: OrdersData) {
        // Done or disabled orders cannot be swiped.
        binding.shmlOrders.setSwipeEnable(!ordersData.isDoneOrDisabled)
    }

    fun resetSwipe() {
        binding.shmlOrders.closeMenu(0)
    }

    fun bindSwipeMenu(ordersData: OrdersData) {
        // The position is read when the click happens, not when the row is bound. The click is
        // ignored if the holder has lost its position.
        binding.shmlOrders.setDebouncedClickListener {
            val position = bindingAdapterPosition
            if (position >= 0) {
                clickListener.onOrderClicked(ordersData, position)
            }
        }
        // Runs the reaction binding again, so this call alone also refreshes the reaction button.
        bindReactionButton(ordersData)
    }

    private fun bindClientRank() {
        val passengerCityProfile = itemData.passengerCityProfile
        val tvClientRank = binding.tvClientRank
        tvClientRank.setTextAndVisibility(adapterHelper.experiments.rankFor(passengerCityProfile))
        val tvClientRating = binding.tvClientRating
        tvClientRating.setTextAndVisibility(adapterHelper.experiments.ratingFor(passengerCityProfile))
        val containerClientRating = binding.containerClientRating
        // Must come after the rating text is set, because the container copies tvClientRating's
        // resulting visibility.
        containerClientRating.setVisibleOrGone(binding.tvClientRating.isVisible)
    }

    private fun bindAvatar() {
        with(binding) {
            avatarView.setAvatar(itemData.clientData?.avatar, itemData.clientData?.avatarBig)
            avatarView.setIcon(itemData.clientData?.avatarIcon)
        }
    }

    private fun bindDescription() {
        val description = OrderAddressFormatter.describeOrderOptions(adapterHelper.resourceManagerApi, itemData)
        with(binding) {
            // An empty description hides thirdLabel instead of leaving a blank line.
            if (description.isNotEmpty()) {
                thirdLabel.text = description
                thirdLabel.visibility = View.VISIBLE
            } else {
                thirdLabel.visibility = View.GONE
            }
        }
    }

    fun bindReactionButton(ordersData: OrdersData) {
        with(binding) {
            // The button text resets to the PLUS emoji on every bind, so a reaction picked earlier
            // is not carried onto a recycled row.
            actionButton.visibility = if (adapterHelper.featureToggler.isReactionsEnabled()) View.VISIBLE else View.GONE
            actionButton.text = Reaction.PLUS.emoji
            actionButton.setOnClickListener {
                onReactionButtonClick(ordersData, it)
            }
        }
    }

    private fun onReactionButtonClick(ordersData: OrdersData, view: View) {
        view.showEmojiReactionPopup { id ->
            onReactionSelected(ordersData, id)
        }
    }

    private fun onReactionSelected(ordersData: OrdersData, id: Int) {
        // Updates the button locally and reports the reaction id with the order id. The next bind
        // shows PLUS again.
        binding.actionButton.text = Reaction.fromId(id).emoji
        clickListener.onEmojiSelected(id, ordersData.id)
    }

    fun bindFooterVisibility(ordersData: OrdersData) {
        with(binding) {
            // Done or disabled orders show rowSixth in place of the swipe button menu.
            // bindTenderPrice can hide that menu again later.
            if (ordersData.isDoneOrDisabled) {
                rowSixth.visibility = View.VISIBLE
                containerSwipeButtonMenu.visibility = View.GONE
            } else {
                rowSixth.visibility = View.GONE
                containerSwipeButtonMenu.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Activation and background are reset on every bind because rows are recycled. With tenders
     * enabled, bgColor is ignored. Otherwise it applies only outside night mode, and an
     * unparseable value is logged and the default background stays.
     */
    private fun bindBackground(ordersData: OrdersData) {
        with(itemView) {
            isActivated = false
            setBackgroundResource(R.drawable.shape_cursor_selector)
            if (adapterHelper.featureToggler.isOutgoingTenderEnabled()) {
                isActivated = ordersData.outgoingTender != null
            } else {
                if (ordersData.getBgColor() != null && !context.isNightMode()) {
                    try {
                        setBackgroundColor(Color.parseColor(ordersData.getBgColor()))
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
            }
        }
    }

    private fun bindLevelBadge() {
        with(binding) {
            // Only the exact level "x2" shows the badge. iconThird becomes INVISIBLE, keeping its
            // space, while rowEighth becomes GONE.
            if ("x2" == itemData.level) {
                iconThird.visibility = View.VISIBLE
                rowEighth.visibility = View.VISIBLE
            } else {
                iconThird.visibility = View.INVISIBLE
                rowEighth.visibility = View.GONE
            }
        }
    }

    private fun bindPrice(ordersData: OrdersData) {
        val price = ordersData.price
        var priceForRedesign: Spanned? = null
        // With extra waypoint distance, the price is formatted with the total distance and the
        // label's max width. Otherwise it uses the price alone. A null price leaves the text null
        // while frameOne is still shown.
        if (!hasAcceptableDistance()) {
            if (price != null) {
                priceForRedesign = adapterHelper.driverOrderValueCalculator.format(price)
            }
        } else {
            if (price != null) {
                priceForRedesign = adapterHelper.driverOrderValueCalculator.format(
                    price,
                    ordersData.distance + ordersData.geoWayPoints?.distance.intOrZero(),
                    null,
                    binding.tvRedesignPrice.maxWidth
                )
            }
        }

        with(binding) {
            frameOne.visibility = View.VISIBLE
            tvRedesignPrice.text = priceForRedesign
            // Posted because lineCount is only valid after the new text has been laid out.
            tvRedesignPrice.post {
                adjustPriceLayout()
            }
        }
    }

    private fun adjustPriceLayout() {
        with(binding) {
            val params = rowTenth.layoutParams as ConstraintLayout.LayoutParams
            if (defaultTenthBias == null) {
                defaultTenthBias = params.verticalBias
                defaultTenthBottomMargin = params.bottomMargin
            }
            // A multi-line price pins rowTenth to the bottom with an 8 px margin, a raw pixel
            // value not scaled by density.
            if (tvRedesignPrice.lineCount.intOrZero() > 1) {
                params.verticalBias = 1f
                params.bottomMargin = 8
            } else {
                params.verticalBias = defaultTenthBias ?: params.verticalBias
                params.bottomMargin = defaultTenthBottomMargin
            }
            rowTenth.layoutParams = params
        }
    }

    private fun bindRoutes() {
        val actualAddressList = itemData.actualRoutesAddresses

        with(binding) {
            // Shows up to three addresses, and entries after index 2 are ignored. Index 0 first
            // hides the other two, so a shorter list shows no stale text. Example: two addresses
            // show eleventhLabel and thirteenthLabel, while twelfthLabel stays gone.
            if (actualAddressList.isNotEmpty()) {
                for (routePoint in actualAddressList.indices) {
                    when (routePoint) {
                        0 -> {
                            eleventhLabel.text = actualAddressList[routePoint]
                            eleventhLabel.visibility = View.VISIBLE
                            thirteenthLabel.visibility = View.GONE
                            twelfthLabel.visibility = View.GONE
                        }
                        1 -> {
                            thirteenthLabel.text = actualAddressList[routePoint]
                            thirteenthLabel.visibility = View.VISIBLE
                        }
                        2 -> {
                            twelfthLabel.text = actualAddressList[routePoint]
                            twelfthLabel.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                eleventhLabel.visibility = View.GONE
                thirteenthLabel.visibility = View.GONE
                twelfthLabel.visibility = View.GONE
            }
        }
    }

    private fun bindAuthorAndAddress() {
        with(binding) {
            // A missing author falls back to a string resource.
            authorText.text = itemData.author ?: context.getString(R.string.driver_author_rus)
            fifthLabel.text = OrderAddressFormatter.getFullAddressFrom(context, itemData)
            fifteenthLabel.text = itemData.addressTo
        }
    }

    fun bindDistance(ordersData: OrdersData) {
        // A done or disabled order, or a distance of zero or less, hides the distance row.
        if (ordersData.isDoneOrDisabled || ordersData.distance <= 0) {
            with(binding) {
                rowTenth.visibility = View.GONE
                fourthLabel.visibility = View.GONE
            }
        } else {
            binding.rowTenth.visibility = View.VISIBLE
            // In viewType 2 the text goes to ninthLabel, and fourthLabel's visibility is left as
            // it was.
            if (viewType == 2) {
                binding.ninthLabel.text = "~" + adapterHelper.distanceConverter.formatDistance(ordersData.distance)
            } else {
                binding.fourthLabel.visibility = View.VISIBLE
                binding.fourthLabel.text = "~" + adapterHelper.distanceConverter.formatDistance(ordersData.distance)
            }
        }
    }

    fun bindTenderPrice(ordersData: OrdersData) {
        // Runs bindBackground again so the row's activated state matches the outgoing tender.
        bindBackground(ordersData)
        val hasTenders = ordersData.outgoingTender?.price != null
        with(binding) {
            // Tags appear only when a tender price exists and the matching price view was left
            // visible by bindPriceVisibility.
            val hasFormatterPrice = hasTenders && tvPrice.isVisible
            tagView.isVisible = hasFormatterPrice
            tagView.text = ordersData.outgoingTender?.price.toString()
            if (viewType == 2) {
                val hasTender = hasTenders && tvRedesignPrice.isVisible
                tagViewTwo.isVisible = hasTender
                tagViewTwo.text = ordersData.outgoingTender?.price.toString()
            }
            tvPrice.text = formatPrice(ordersData, hasTenders)
            // The swipe button menu is shown only when there is no tender price and the order is
            // neither done nor disabled.
            containerSwipeButtonMenu.setVisibleOrGone(!hasTenders && !ordersData.isDoneOrDisabled)
        }
    }

    fun bindPriceVisibility(ordersData: OrdersData) {
        // tvPrice is hidden first. A non-positive price leaves it hidden, and in viewType 2 the
        // redesign frame is also hidden and its text cleared.
        binding.tvPrice.visibility = View.GONE
        if (!ordersData.isPricePositive) {
            if (viewType == 2) {
                binding.frameOne.visibility = View.GONE
                binding.tvRedesignPrice.text = null
            }
            return
        }
        if (viewType == 2) {
            // viewType 2 hides flContainer here, because its labels go to listView instead.
            binding.flContainer.visibility = View.GONE
            bindPrice(ordersData)
        } else {
            binding.tvPrice.text = formatPrice(ordersData, false)
            binding.tvPrice.visibility = View.VISIBLE
        }
    }

    fun bindLabels(ordersData: OrdersData) {
        val labels = ordersData.labels.orEmpty()
        if (labels.isEmpty()) {
            binding.listView.visibility = View.GONE
            val flContainer = binding.flContainer
            removeLabels(flContainer)
        } else {
            if (viewType == 2) {
                binding.listView.adapter = LabelAdapter.create(labels)
                binding.listView.visibility = View.VISIBLE
            } else {
                val flContainer = binding.flContainer
                // Label views are rebuilt on every bind: the old ones are removed from flContainer
                // before new ones are added.
                removeLabels(flContainer)
                for (labelData in labels) {
                    val textView = TextView(context)
                    textView.tag = TAG_LABEL
                    val layoutParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    // Each chip gets a 5 dp start margin and 7/1/14/1 dp padding, converted to
                    // pixels for the current density.
                    layoutParams.marginStart = DimensionUtils.dpToPx(textView.resources, 5f)
                    textView.layoutParams = layoutParams
                    textView.setPaddingRelative(
                        DimensionUtils.dpToPx(textView.resources, 7f),
                        DimensionUtils.dpToPx(textView.resources, 1f),
                        DimensionUtils.dpToPx(textView.resources, 14f),
                        DimensionUtils.dpToPx(textView.resources, 1f)
                    )
                    textView.text = labelData.text
                    textView.textSize = 15f
                    textView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                    textView.setBackgroundResource(R.drawable.shape_round_medium)
                    var color = ContextCompat.getColor(
                        context,
                        R.color.neutral600
                    )
                    try {
                        // An unparseable label color is logged, and the chip keeps the neutral600
                        // default.
                        color = Color.parseColor(labelData.color)
                    } catch (exception: Exception) {
                        Logger2.logMessage("Invalid color format, using default color")
                    }
                    // mutate gives this view its own drawable state, so the tint does not change
                    // other views that use the same background resource.
                    textView.background.mutate()
                        .colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    binding.flContainer.addView(textView)
                }
            }
        }
    }

    fun bindModifiedTime(ordersData: OrdersData) {
        // An empty or null modified time sets the text to null instead of an empty string.
        binding.fourteenthLabel.text = ordersData.modifiedTimeText.takeIf { !it.isNullOrEmpty() }
    }

}
