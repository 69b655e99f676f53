/*
 * Binds a list of OfferData entries to recycled item_offer rows, filling in author, route, price,
 * departure, description, edit time, avatar and a done mark. The init block passes the adapter to
 * the component for injection, so the formatter, profile store, date formatter and page fields are
 * set before any row is bound. Each row keeps its child views in a ViewHolder stored in the view's
 * tag. On rows whose driver is the current user, a dots marker opens a popup with one delete
 * entry, which passes the offer to OfferClickListener if the page is still valid. Errors during
 * binding are logged, and they are rethrown only when TimeoutConfig is enabled.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.freedrivers

import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.ui.driver.main.DriverActivity
import app.config3.TimeoutConfig
import app.util2.DefaultCurrencyFormatter
import app.util.DateUtils
import app.ride.ui.RelativeDateFormatter
import app.camera.image.ImageFileUtils
import app.intercity.IntercityComponent
import app.intercity.IntercityPage
import logging.Logger as Logger2
import javax.inject.Inject

class DriverAppInterCityFreeDriversAdapter(
    private val data: List<OfferData>,
    component: IntercityComponent,
    private val listener: OfferClickListener
) : BaseAdapter() {
    /**
     * These fields are filled by component.injectFreeDriversAdapter in init. Because they are
     * lateinit, reading one before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var priceGenerator: DefaultCurrencyFormatter
    @Inject lateinit var user: UserProfileStore
    @Inject lateinit var dateParser: RelativeDateFormatter
    @Inject lateinit var page: IntercityPage
    private val handler = Handler()

    init {
        component.injectFreeDriversAdapter(this)
    }

    override fun getItem(position: Int): OfferData = data[position]

    override fun getCount(): Int = data.size

    /**
     * The id is just the position, so ids do not stay with an offer when the list contents change.
     */
    override fun getItemId(position: Int): Long = position.toLong()


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var view: View? = convertView
        val holder: ViewHolder
        if (convertView == null) {
            // attachToRoot is false because the list attaches the row itself; the parent only
            // supplies layout params.
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_offer, parent, false)
            holder = ViewHolder()
            holder.authorView = view.findViewById(R.id.full_name)
            holder.modifiedTimeView = view.findViewById(R.id.modified_time)
            holder.ownMarkerView = view.findViewById(R.id.more_actions_dots)
            holder.avatarView = view.findViewById(R.id.user_avatar)
            holder.fromAddressView = view.findViewById(R.id.place_from)
            holder.toAddressView = view.findViewById(R.id.place_to)
            holder.priceView = view.findViewById(R.id.taximeter_price)
            holder.departureView = view.findViewById(R.id.departure_time)
            holder.descriptionView = view.findViewById(R.id.ride_desc)
            holder.doneMarkView = view.findViewById(R.id.done_mark)
            view.tag = holder
        } else {
            // This assumes every recycled view was created by this method, because the cast fails
            // on any other tag.
            holder = convertView.tag as ViewHolder
        }
        try {
            val offer = getItem(position)

            // The activated state follows offer.isNew on every bind, so a recycled row loses it
            // when it shows an older offer.
            view?.isActivated = offer.isNew

            holder.authorView?.text =
                if (!offer.author.isNullOrEmpty()) {
                    offer.author
                } else {
                    view?.context?.getString(R.string.driver_offer_anonymous)
                }

            // One builder serves both route lines. City "A" with address "B" gives "A, B", and an
            // empty address gives just "A". A missing city with an address gives ", B".
            val cityNameBuilder = StringBuilder()
            cityNameBuilder.append(offer.city?.name.orEmpty())
            if (!offer.addressFrom.isNullOrEmpty()) {
                cityNameBuilder.append(", ").append(offer.addressFrom)
            }
            holder.fromAddressView?.text = cityNameBuilder.toString()
            // The builder is cleared so the destination line does not begin with the origin text.
            cityNameBuilder.delete(0, cityNameBuilder.length)

            cityNameBuilder.append(offer.toCity?.name.orEmpty())
            if (!offer.addressTo.isNullOrEmpty()) {
                cityNameBuilder.append(", ").append(offer.addressTo)
            }
            holder.toAddressView?.text = cityNameBuilder.toString()

            // Price is force-unwrapped only in this branch. GONE, rather than INVISIBLE, lets the
            // row collapse when no price is shown.
            if (offer.isPricePositive) {
                holder.priceView?.visibility = View.VISIBLE
                holder.priceView?.text = priceGenerator.formatPriceCompact(offer.price!!)
            } else {
                holder.priceView?.visibility = View.GONE
            }

            // The date is formatted with dots. If a time exists, the departure format string and
            // the time are appended, giving "<date> <format text> 10:30".
            if (offer.departureDate != null) {
                var departureDate = DateUtils.formatDotDate(offer.departureDate)

                if (!offer.departureTime.isNullOrEmpty()) {
                    departureDate += " " +
                            view?.context?.resources?.getString(R.string.driver_departure_date_format) +
                            " " +
                            offer.departureTime
                }

                holder.departureView?.text = departureDate
                holder.departureView?.visibility = View.VISIBLE
            } else {
                holder.departureView?.visibility = View.GONE
            }

            if (!offer.description.isNullOrEmpty()) {
                holder.descriptionView?.visibility = View.VISIBLE
                holder.descriptionView?.text = offer.description
            } else {
                holder.descriptionView?.visibility = View.GONE
            }

            // When modifiedTime is missing, the text is cleared explicitly so a recycled row does
            // not keep the previous offer's time.
            if (offer.modifiedTime != null) {
                holder.modifiedTimeView?.text = dateParser.formatDateTime(offer.modifiedTime)
            } else {
                holder.modifiedTimeView?.text = ""
            }

            // avatarView is force-unwrapped, so a layout without user_avatar throws here and
            // control goes to the catch block.
            ImageFileUtils.loadImage(holder.avatarView!!, offer.driverData?.avatar)

            // Only the exact status "done" shows the mark.
            if (offer.status == "done") {
                holder.doneMarkView?.visibility = View.VISIBLE
            } else {
                holder.doneMarkView?.visibility = View.GONE
            }
            // avatar clicks are consumed without any action
            holder.avatarView?.setOnClickListener { _ ->
            }

            // The marker shows only inside DriverActivity, when the stored user id equals the
            // offer's driver id. The click listener below is still attached while the marker is
            // hidden.
            if (view?.context is DriverActivity && user.getUserId() == offer.driverData?.userId) {
                holder.ownMarkerView?.visibility = View.VISIBLE
            } else {
                holder.ownMarkerView?.visibility = View.GONE
            }

            // A new listener is set on every bind so the popup uses this row's offer, not one from
            // an earlier binding of the recycled view.
            holder.ownMarkerView?.setOnClickListener { v ->
                if (v.id == R.id.more_actions_dots) {
                    val context = view?.context
                    if (context != null) {
                        val popupMenu = PopupMenu(context, holder.ownMarkerView!!, Gravity.START)
                        // This local id identifies the delete entry in the click callback.
                        val removeAdId = 125

                        popupMenu.menu.add(
                                Menu.NONE, removeAdId, 0, context.getString(R.string.delete_offer)
                        )
                        popupMenu.setOnMenuItemClickListener { item ->
                                    run {
                                        // page.isValid is checked when the item is clicked, not
                                        // when the popup opens. True is returned in every case, so
                                        // the menu treats every click as handled.
                                        if (page.isValid() && item.itemId == removeAdId) {
                                            listener.onOfferClick(offer)
                                        }
                                    }
                                    return@setOnMenuItemClickListener true
                                }

                        popupMenu.show()
                    }
                }
            }
        } catch (e: Exception) {
            // After logging, the exception is swallowed unless TimeoutConfig is enabled, in which
            // case it propagates out of getView.
            Logger2.logException(e)
            if (TimeoutConfig.INSTANCE.isEnabled()) {
                throw e
            }
        }
        return view
    }

    /**
     * Holds a row's child views, looked up once at inflation. The fields are nullable because
     * findViewById can return null.
     */
    class ViewHolder {

        var avatarView: ImageView? = null
        var authorView: TextView? = null
        var modifiedTimeView: TextView? = null
        var ownMarkerView: View? = null
        var fromAddressView: TextView? = null
        var toAddressView: TextView? = null
        var priceView: TextView? = null
        var departureView: TextView? = null
        var descriptionView: TextView? = null
        var doneMarkView: View? = null
    }

    /**
     * Receives the offer whose delete entry was chosen in the popup.
     */
    interface OfferClickListener {
        fun onOfferClick(offerData: OfferData)
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
