/*
 * Binds one order, and an optional bid on it, into the views of a RecyclerView order-details row.
 * bind fills the header fields directly, then runs a fixed series of private extensions on the
 * same binding, most of which set both the text and the visibility of their views so a recycled
 * row does not keep the previous order's state. The orderMode given at construction picks one of
 * two layouts. When it equals ACTIVE_ORDERS, distance, price and labels go to durationText,
 * textViewPrice and itemsList; otherwise they go to dropoffAddress, txtPrice and label views built
 * inside flexboxLayout. Withdraw-bid clicks reach the supplied callback with the order id.
 */
package ride.orders.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import extensions.orZero
import app.common.setDebouncedClickListener
import app.common.setTextAndVisibility
import app.common.setVisibleOrGone
import app.driver.model.Tender
import app.ride.api.ResourceProvider
import app.ride.ui.OrderAddressFormatter
import app.ride.ui.RelativeDateFormatter
import app.ui.binding8.OrderDetailsBinding
import app.ui.label.LabelAdapter
import app.util2.DistanceFormatterImpl
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import experiments.PriceFormatter
import experiments.RankTextFormatter
import experiments.RouteEstimator
import kotlin.math.roundToInt

class OrderViewHolder(
    private val binding: OrderDetailsBinding,
    private val dateParser: RelativeDateFormatter,
    private val priceGenerator: CurrencyFormatter,
    private val distanceConverter: DistanceFormatterImpl,
    private val driverOrderValueCalculator: PriceFormatter,
    private val experiments: RankTextFormatter,
    private val orderMode: Int?,
    private val orderValueInteractor: RouteEstimator,
    private val resourceManagerApi: ResourceProvider,
    private val bidWithdrawButtonClickListener: (id: Long) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private fun OrderDetailsBinding.bindPassengerRating(order: OrdersData) {
        val rankMap = order.passengerCityProfile
        clientTextviewRankText.setTextAndVisibility(experiments.rankFor(rankMap))
        txtPassengerRating.setTextAndVisibility(experiments.ratingFor(rankMap))
        // Reads the visibility just given to txtPassengerRating, so this must stay after that
        // call; the rank text has no say in whether the layout shows.
        clientRatingLayout.setVisibleOrGone(txtPassengerRating.isVisible)
    }

    /**
     * Puts the order's option description in pickupAddress, and hides the view when the formatter
     * returns an empty string.
     */
    private fun OrderDetailsBinding.bindStatus(order: OrdersData) {
        val stringOptions = OrderAddressFormatter.describeOrderOptions(resourceManagerApi, order)
        if (stringOptions.isNotEmpty()) {
            pickupAddress.text = stringOptions
            pickupAddress.isVisible = true
        } else {
            pickupAddress.isVisible = false
        }
    }

    private fun OrderDetailsBinding.bindDistance(orderData: OrdersData) {
        // A done or disabled order, or one whose distance is zero or negative, hides the distance
        // block and both else-branch views. In ACTIVE_ORDERS mode only durationText gets the
        // compact distance, and driverName and dropoffAddress are not touched. In other modes both
        // are shown and the distance goes into dropoffAddress.
        if (orderData.isDoneOrDisabled || orderData.distance <= 0) {
            contentLayout.isVisible = false
            driverName.isVisible = false
            dropoffAddress.isVisible = false
        } else {
            contentLayout.isVisible = true
            when (orderMode) {
                ACTIVE_ORDERS -> {
                    durationText.text = distanceConverter.formatDistanceCompact(orderData.distance)
                }

                else -> {
                    driverName.isVisible = true
                    dropoffAddress.isVisible = true
                    dropoffAddress.text = distanceConverter.formatDistanceCompact(orderData.distance)
                }
            }
        }
    }

    private fun OrderDetailsBinding.bindBidPrices(orderData: OrdersData, bid: Tender?) {
        // Hidden first so a recycled row never keeps an old price; only the non-ACTIVE_ORDERS
        // branch shows it again, and the bid tag below reads that visibility.
        txtPrice.isVisible = false
        if (orderData.isPricePositive) {
            when (orderMode) {
                ACTIVE_ORDERS -> {
                    flexboxLayout.visibility = View.GONE
                    bindPriceText(orderData)
                }

                else -> {
                    // The !! throws on a null price, so this relies on isPricePositive holding
                    // only for orders that have a price.
                    txtPrice.text = priceGenerator.formatPriceWithSymbol(orderData.price!!, orderData.currencyCode)
                    txtPrice.isVisible = true
                }
            }
        } else if (orderMode == ACTIVE_ORDERS) {
            // With no positive price in ACTIVE_ORDERS mode, this undoes what bindPriceText set for
            // an earlier order shown in this row.
            imageContainer.visibility = View.GONE
            textViewPrice.text = null
        }
        // A bid tag shows only when its price view is visible and the bid has a price; with no
        // bid, its text becomes the string "null" while the tag is gone.
        orderTagBidPrice.setVisibleOrGone(txtPrice.isVisible && bid?.price != null)
        orderTagBidPrice.text = bid?.price.toString()
        orderTagviewBidPrice.setVisibleOrGone(textViewPrice.isVisible && bid?.price != null)
        orderTagviewBidPrice.text = bid?.price.toString()
    }

    private fun OrderDetailsBinding.bindRoutes(order: OrdersData) {
        // Spreads up to three addresses over commentText, paymentText and discountText. Index 0
        // hides the other two first, so ["A", "B"] shows A and B and hides discountText. Entries
        // past index 2 are ignored, and a null or empty list hides all three.
        order.actualRoutesAddresses.orEmpty().let {
            if (it.isNotEmpty()) {
                it.forEachIndexed { index, _ ->
                    when (index) {
                        0 -> {
                            commentText.text = it[index]
                            commentText.isVisible = true
                            paymentText.isVisible = false
                            discountText.isVisible = false
                        }
                        1 -> {
                            paymentText.text = it[index]
                            paymentText.isVisible = true
                        }
                        2 -> {
                            discountText.text = it[index]
                            discountText.isVisible = true
                        }
                    }
                }
            } else {
                commentText.isVisible = false
                paymentText.isVisible = false
                discountText.isVisible = false
            }
        }
    }

    /**
     * Turns dp into whole pixels with the display density, rounded to the nearest; at density 2.0,
     * 5f.px is 10 and 7f.px is 14.
     */
    private val Float.px: Int
        get() = (this * itemView.resources.displayMetrics.density).roundToInt()

    private fun OrderDetailsBinding.bindLabels(orderData: OrdersData) {
        when (orderMode) {
            ACTIVE_ORDERS -> {
                val labels = orderData.labels.orEmpty()
                if (labels.isNotEmpty()) {
                    itemsList.adapter = LabelAdapter.create(labels)
                    itemsList.isVisible = true
                } else {
                    itemsList.isVisible = false
                }
            }
            else -> {
                // Views added here carry LABEL_TAG, so a rebind removes only them and leaves the
                // layout's other children in place.
                val layout = flexboxLayout
                // Collect first, then remove, so removal does not disturb the child iteration
                val labelViews = mutableListOf<View>()
                for (index in 0 until layout.childCount) {
                    val child = layout.getChildAt(index)
                    if (child != null && "LABEL_TAG" == child.tag) {
                        labelViews.add(child)
                    }
                }
                labelViews.forEach { layout.removeView(it) }
                val labels = orderData.labels.orEmpty()
                if (labels.isNotEmpty()) {
                    labels.forEach {
                        TextView(itemView.context).apply {
                            tag = "LABEL_TAG"
                            val tagLayoutParams = ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            tagLayoutParams.marginStart = 5f.px
                            layoutParams = tagLayoutParams
                            setPaddingRelative(7f.px, 1f.px, 14f.px, 1f.px)
                            text = it.text
                            textSize = 15f
                            setTextColor(ContextCompat.getColor(itemView.context, R.color.latte))
                            setBackgroundResource(R.drawable.bg_label_tag)

                            val defaultBackground = ContextCompat.getColor(itemView.context, R.color.darkGrey)
                            // Color.parseColor throws on a color string it cannot parse; such a
                            // label falls back to darkGrey.
                            val itemBackground = runCatching { Color.parseColor(it.color) }
                                .getOrDefault(defaultBackground)

                            // mutate gives this view its own drawable state, so tinting one label
                            // does not recolor other views loaded from bg_label_tag; SRC_IN paints
                            // the label color over the drawable's shape.
                            background.mutate()
                                .colorFilter =
                                PorterDuffColorFilter(itemBackground, PorterDuff.Mode.SRC_IN)
                            layout.addView(this)
                        }

                    }
                }
            }
        }
    }

    private fun OrderDetailsBinding.bindPriceText(order: OrdersData) {
        // When in range, the price is formatted with the order distance plus the waypoint distance
        // and the view's maxWidth; otherwise only the price is passed. A null price leaves the
        // text null either way.
        val priceWithDecoration = if (order.isWithinOrderValueRange()) {
            order.price?.let {
                driverOrderValueCalculator.format(
                    it,
                    order.distance + order.geoWayPoints?.distance.orZero(),
                    duration = null,
                    mWidth = textViewPrice.maxWidth
                )
            }
        } else {
            order.price?.let { driverOrderValueCalculator.format(it) }
        }
        // Shown again because the non-positive-price path may have hidden it on this recycled row.
        imageContainer.visibility = View.VISIBLE
        textViewPrice.text = priceWithDecoration
        // Posted so it runs after layout, when lineCount reflects the new price text.
        textViewPrice.post { adjustDescriptionMargin() }
    }

    private fun OrderDetailsBinding.adjustDescriptionMargin() {
        // Only a price that wraps past one line moves contentLayout: a bias of 1 pins it to the
        // bottom of its constraints, and the margin is 8 raw pixels, not converted through px.
        // Reassigning layoutParams applies the change.
        if (textViewPrice.lineCount.orZero() > 1) {
            val params = contentLayout.layoutParams as ConstraintLayout.LayoutParams
            params.verticalBias = 1f
            params.bottomMargin = 8
            contentLayout.layoutParams = params
        }
    }

    private fun OrdersData.isWithinOrderValueRange(): Boolean {
        // True only when the waypoint distance is positive and the estimator reports the combined
        // distance as reached; distance 3000 plus waypoints 500 asks about 3500. With no
        // waypoints, && stops before the estimator is called.
        val currentDistanceInMetres = distance.orZero() + geoWayPoints?.distance.orZero()
        return geoWayPoints?.distance.orZero() > 0 &&
                orderValueInteractor.isDistanceReached(distance = currentDistanceInMetres)
    }

    fun bind(orderData: OrdersData, bid: Tender?) {
        binding.apply {
            driverAvatar.setAvatar(
                orderData.clientData?.avatar,
                orderData.clientData?.avatarBig,
            )
            driverAvatar.setIcon(orderData.clientData?.avatarIcon)

            noteText.text = orderData.author?.takeIf {
                it.isNotEmpty()
            } ?: itemView.context.getString(R.string.no_comment)

            // Set to null when there is no modified time, so a recycled row shows no old time.
            totalText.text = orderData.modifiedTime?.let { dateParser.formatShortRelative(it) }
            dateText.text =
                OrderAddressFormatter.getFullAddressFrom(itemView.context, orderData)
            feeText.text = orderData.addressTo

            bindPassengerRating(orderData)

            bindRoutes(orderData)

            bindBidPrices(orderData, bid)

            bindLabels(orderData)

            bindDistance(orderData)

            bindStatus(orderData)

            // Replaced on every bind so the click uses the current order; with a null id the click
            // returns without calling the callback.
            orderButtonWithdrawBid.setDebouncedClickListener {
                bidWithdrawButtonClickListener.invoke(orderData.id ?: return@setDebouncedClickListener)
            }
        }
    }

    companion object {

        /**
         * The orderMode value that selects the durationText, textViewPrice and itemsList layout;
         * any other value, null included, takes the else branches.
         */
        private const val ACTIVE_ORDERS = 2
    }
}
