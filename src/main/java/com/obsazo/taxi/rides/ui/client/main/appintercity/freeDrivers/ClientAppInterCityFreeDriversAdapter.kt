/*
 * Binds a list of ride offers to the rows of a list view and routes taps on a row back to the
 * presenter. Rows are reused: a `ViewHolder` holding the looked-up child views is stored in each
 * row's tag, so `getView` finds the views only when it inflates a new row. For each row, every
 * field is filled or hidden depending on whether the offer has data for it, using `bindAddress`
 * and `bindDeparture` for the composed texts. Tapping the details button calls `onOfferBook`, and
 * tapping anywhere else on the row calls `onOfferDetails`. A failure while filling a row is logged
 * and rethrown only when `TimeoutConfig` is enabled.
 */
package com.obsazo.taxi.rides.ui.client.main.appintercity.freeDrivers

import app.camera.image.ImageFileUtils
import app.common.StringUtils
import app.config3.TimeoutConfig
import app.ride.ui.RelativeDateFormatter
import app.util.DateUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.DriverData
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.core.data.data.UserData
import logging.Logger as Logger2
import java.util.Date

/**
 * Entries of `data` may be null; a null entry makes the `!!` in `getView` throw, which is then
 * handled by its catch block.
 */
class ClientAppInterCityFreeDriversAdapter(
        private val presenter: ClientAppInterCityFreeDriversContract.Presenter,
        private val data: List<OfferData?>,
        private val priceGenerator: CurrencyFormatter,
        private val dateParser: RelativeDateFormatter
) : BaseAdapter() {

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(index: Int): OfferData? {
        return data[index]
    }

    /**
     * The id is the row position itself, so position 3 gives id 3.
     */
    override fun getItemId(index: Int): Long {
        return index.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ViewHolder?
        if (view == null) {
            val context = parent.context
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.intercity_free_drivers_item1, parent, false)
            holder = ViewHolder()
            holder.name = view?.findViewById<View>(R.id.name) as? TextView
            holder.rating = view?.findViewById<View>(R.id.rating) as? TextView
            holder.modifiedTime = view?.findViewById<View>(R.id.modified_time) as? TextView
            holder.actionButton = view?.findViewById<View>(R.id.action_button) as? ImageButton
            holder.avatar = view?.findViewById<View>(R.id.avatar) as? ImageView
            holder.fromAddress = view?.findViewById<View>(R.id.from_address) as? TextView
            holder.toAddress = view?.findViewById<View>(R.id.to_address) as? TextView
            holder.price = view?.findViewById<View>(R.id.price) as? TextView
            holder.departureDate = view?.findViewById<View>(R.id.departure_date) as? TextView
            holder.description = view?.findViewById<View>(R.id.description) as? TextView
            holder.detailsButton = view?.findViewById<View>(R.id.details_button) as? Button
            holder.divider = view?.findViewById(R.id.divider)
            holder.footer = view?.findViewById(R.id.footer)
            // Storing the holder in the tag lets a reused row skip every `findViewById` lookup.
            view!!.tag = holder
        } else {
            // This cast relies on every reused row having been inflated by the branch above, which
            // always sets the tag.
            holder = view.tag as ViewHolder
        }
        try {
            val offerData: OfferData = (getItem(position))!!
            // An author that is null or empty shows the placeholder string instead.
            val name = if (offerData.author != null && offerData.author!!.length > 0) offerData.author else view?.context?.getString(R.string.drivers_emails_form_no_author)
            val userData: DriverData? = offerData.driverData
            // With no driver data the rating is 0, and a rating of exactly 0 counts as "no
            // rating", so the field is hidden.
            val rating = if (userData != null) userData.ratingIntercity else 0f
            val hasRating = rating != 0f
            val hasPrice = offerData.isPricePositive
            val hasDescription = offerData.description != null && offerData.description!!.length > 0
            // The activated state marks new offers, so the row's layout can style them
            // differently.
            view!!.isActivated = offerData.isNew
            holder.name?.text = name
            holder.rating?.setVisibility(if (hasRating) View.VISIBLE else View.GONE)
            if (hasRating) {
                holder.rating?.text = (rating).toString()
            }
            if (holder.fromAddress != null) {
                bindAddress(holder.fromAddress!!, offerData.addressFrom, offerData.city?.name)
            }
            if (holder.toAddress != null) {
                bindAddress(holder.toAddress!!, offerData.addressTo, offerData.toCity?.name)
            }
            holder.price?.visibility = if (hasPrice) View.VISIBLE else View.GONE
            if (hasPrice) {
                holder.price?.text = priceGenerator.formatPriceCompact(offerData.price!!)
            }
            if (holder.departureDate != null) {
                bindDeparture(holder.departureDate!!, view.context, offerData.departureDate, offerData.departureTime)
            }
            holder.description?.visibility = if (hasDescription) View.VISIBLE else View.GONE
            if (hasDescription) {
                holder.description?.text = offerData.description
            }
            val modifiedTime: Date? = offerData.modifiedTime
            holder.modifiedTime?.visibility = if (modifiedTime != null) View.VISIBLE else View.GONE
            if (modifiedTime != null) {
                holder.modifiedTime?.text = dateParser.formatDateTime(modifiedTime)
            }
            // The same `driverData` is read here as `UserData`; a missing driver still reaches
            // `loadImage` with a null avatar.
            val data: UserData? = offerData.driverData
            if (holder.avatar != null) {
                ImageFileUtils.loadImage(
                    holder!!.avatar!!,
                    data?.avatar
                )
            }
            // Listeners are replaced on every bind, so a reused row captures the offer now at this
            // position, not the one it showed before.
            holder.detailsButton?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    presenter.onOfferBook(offerData)
                }
            })
            view?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    presenter.onOfferDetails(offerData)
                }
            })
        } catch (exception: Exception) {
            Logger2.d(exception)
            // Rethrows instead of swallowing when the config flag is on
            if (TimeoutConfig.INSTANCE.isEnabled()) {
                throw exception
            }
        }
        return view!!
    }

    class ViewHolder {
        var avatar: ImageView? = null
        var name: TextView? = null
        var rating: TextView? = null
        var modifiedTime: TextView? = null
        var actionButton: ImageButton? = null
        var fromAddress: TextView? = null
        var toAddress: TextView? = null
        var price: TextView? = null
        var departureDate: TextView? = null
        var description: TextView? = null
        var detailsButton: Button? = null
        var divider: View? = null
        var footer: View? = null
    }

    /**
     * Builds "city, address". For example, city "CityA" and address "Street 5" give "CityA, Street
     * 5", while a missing city gives just "Street 5", because the ", " separator is passed only
     * when the builder already holds text.
     */
    private fun bindAddress(textView: TextView, address: String?, city: String?) {
        val addressBuilder = StringBuilder()
        if (city != null) {
            addressBuilder.append(city)
        }
        StringUtils.appendIfNotBlank(
            addressBuilder,
            address,
            if (addressBuilder.length > 0) ", " else ""
        )
        textView.text = addressBuilder.toString()
    }

    /**
     * Hides the view when there is no date. Otherwise it shows the dot-formatted date, followed by
     * the departure label and the time, each passed with a " " separator. A null or empty time
     * leaves only the date, and a null context gives a null label.
     */
    private fun bindDeparture(textView: TextView, context: Context?, date: Date?, time: String?) {
        textView.visibility = if (date != null) View.VISIBLE else View.GONE
        if (date != null) {
            val departureBuilder = StringBuilder()
            departureBuilder.append(DateUtils.formatDotDate(date))
            if (time != null && time.length > 0) {
                val departureTimeSeparator: String? =
                    context?.getResources()?.getString(R.string.offer_form_info_departure_time)
                StringUtils.appendIfNotBlank(
                    departureBuilder,
                    departureTimeSeparator,
                    " "
                )
                StringUtils.appendIfNotBlank(
                    departureBuilder,
                    time,
                    " "
                )
            }
            textView.text = departureBuilder.toString()
        }
    }

    companion object {
        const val MAX_LINES = 8
    }
}
