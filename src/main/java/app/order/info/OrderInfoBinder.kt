package app.order.info

import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.copyToClipboard
import app.cytevio.RouteListAdapter
import app.ride.api.ResourceProvider
import app.ride.ui.OrderAddressFormatter
import app.ui.label.LabelAdapter
import app.common.setTextAndVisibility as setTextOrGone
import app.common.setVisibleOrGone as visible
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.customViews.AvatarView
import experiments.RankTextFormatter
import javax.inject.Inject

open class OrderInfoBinder(component: OrderInfoListener) {

    @Inject
    lateinit var order: OrdersData

    @Inject
    lateinit var app: MainApplication

    @Inject
    lateinit var lorvoVioSector: DriverAppCitySectorData

    @Inject
    lateinit var experiments: RankTextFormatter

    @Inject
    lateinit var priceGenerator: CurrencyFormatter

    @Inject
    lateinit var resourceManagerApi: ResourceProvider

    protected var rootView: View? = null

    /**
     * Runs during construction, before any subclass initialisers.
     */
    init {
        component.onOrderInfoBound(this)
    }

    /**
     * Copies the address to the clipboard through app.copyToClipboard.
     */
    private fun openMap(addressStr: String) {
        app.copyToClipboard(addressStr)
    }

    private fun onFromClicked(view: View) {
        // A null address is copied as an empty string.
        openMap(order.addressFrom ?: "")
    }

    private fun onToClicked(view: View) {
        openMap(order.addressTo ?: "")
    }

    private fun bindAvatar() {
        rootView?.findViewById<AvatarView?>(R.id.avatarView)?.apply {
            order.clientData?.apply {
                setAvatar(avatarMedium, avatarBig)
                setIcon(avatarIcon)
            }
        }
    }

    private fun bindAll() {
        bindAuthorAndAddress()
        bindCityProfile()

        bindPrice()

        bindLabels()

        bindComment()

        bindAvatar()

        bindCityInfo()

        bindRoutes()
        bindDangerArea()
    }

    /**
     * When dangerAreaData is null or needToShow is false, the view is left untouched. Its
     * visibility then comes from the layout or an earlier bind.
     */
    private fun bindDangerArea() {
        rootView?.findViewById<TextView>(R.id.dangerAreaTv)?.apply {
            order.dangerAreaData?.takeIf {
                it.needToShow
            }?.also {
                visibility = View.VISIBLE
                text = order.dangerAreaData?.dangerText
            }
        }
    }

    /**
     * Null labels count as an empty list, which hides the list but keeps any earlier adapter.
     */
    private fun bindLabels() {
        rootView?.findViewById<RecyclerView>(R.id.labelRv)?.apply {
            (order.labels ?: emptyList()).takeIf { it.isNotEmpty() }?.also {
                adapter = LabelAdapter.create(it)
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    private fun bindPrice() {
        rootView?.findViewById<TextView>(R.id.priceTv)?.apply {
            // price!! relies on isPricePositive being true only when price is non-null.
            if (order.isPricePositive) {
                text = priceGenerator.formatPriceSpanned(
                    order.price!!,
                    order.currencyCode,
                    ForegroundColorSpan(this@OrderInfoBinder.rootView?.context!!.getColor(R.color.black))
                )
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindComment() {
        rootView?.findViewById<TextView>(R.id.orderCommentTv)?.apply {
            // A null or empty options description hides the comment view.
            OrderAddressFormatter.describeOrderOptions(resourceManagerApi, order).takeIf {
                !TextUtils.isEmpty(it)
            }?.also {
                text = it
                visibility = View.VISIBLE
            } ?: let {
                visibility = View.GONE
            }
        }
    }

    private fun bindRoutes() {
        rootView?.findViewById<RecyclerView>(R.id.routesRv)?.apply {
            // An empty list clears the adapter but leaves the view's visibility unchanged.
            // filterNotNull drops null addresses before they reach RouteListAdapter.
            order.actualRoutesAddresses.takeIf {
                it.isNotEmpty()
            }?.also {
                val routeAdapter = RouteListAdapter(
                    getLayoutId(), it.filterNotNull(),
                    object : RouteListAdapter.OnAddressClickListener {
                        override fun onAddressClick(address: String) {
                            openMap(address)
                        }
                    })
                // The layout manager is built with the application instance as its context.
                layoutManager = LinearLayoutManager(app)
                adapter = routeAdapter
            } ?: let {
                adapter = null
            }
        }
    }

    private fun bindCityInfo() {
        val cityProfileData = order.passengerCityProfile

        rootView?.findViewById<TextView>(R.id.cityInfoTv)?.apply {
            setTextOrGone(experiments.rankFor(cityProfileData))
        }
    }

    private fun bindCityProfile() {
        val cityProfileData = order.passengerCityProfile

        rootView?.findViewById<TextView>(R.id.ratingTv)?.apply {
            setTextOrGone(experiments.ratingFor(cityProfileData))
        }

        // Must run after ratingTv is set above: the rating container is shown only when that text
        // view ended up visible.
        rootView?.findViewById<View>(R.id.ratingLl)?.apply {
            visible((this@OrderInfoBinder.rootView?.findViewById<View>(R.id.ratingTv)?.visibility == View.VISIBLE))
        }
    }

    /**
     * Falls back to the R.string.client text when author is null or empty. Views that are not
     * TextViews are skipped by the as? casts.
     */
    private fun bindAuthorAndAddress() {
        (order.author.takeIf {
            !(it.isNullOrEmpty())
        } ?: run { app.resources.getString(R.string.client) }).also {
            rootView?.findViewById<View>(R.id.authorTv)?.apply {
                (this as? TextView)?.text = it
            }
        }

        rootView?.findViewById<View>(R.id.addressFromTv)?.apply {
            val addrFrom = OrderAddressFormatter.getFullAddressFrom(app, order)
            (this as? TextView)?.text = addrFrom
        }

        rootView?.findViewById<View>(R.id.addressToTv)?.apply {
            val addrTo = order.addressTo
            (this as? TextView)?.text = addrTo
        }

        // addressFromTv is looked up again here to attach the clipboard tap handler.
        rootView?.findViewById<View>(R.id.addressFromTv)?.apply {
            setOnClickListener { view -> onFromClicked(view) }
        }

        rootView?.findViewById<View>(R.id.addressToTv)?.apply {
            setOnClickListener { view -> onToClicked(view) }
        }
    }

    /**
     * Can be called again with another view; rootView is replaced and every step rebinds.
     */
    fun bind(view: View) {
        rootView = view

        bindAll()
    }

    /**
     * Subclasses can override this to change the row layout that bindRoutes passes to
     * RouteListAdapter.
     */
    protected open fun getLayoutId() = R.layout.def_nav_route_list_item
}
