package app.resources2

import com.obsazo.taxi.rides.R

/**
 * The layout of one order type in the form's list, which RideItemAdapter hands OrderTypeViewHolder.
 */
internal val RideItemInflater: Int get() = R.layout.order_type_item
