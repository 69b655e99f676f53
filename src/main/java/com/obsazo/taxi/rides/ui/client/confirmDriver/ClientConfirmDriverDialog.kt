package com.obsazo.taxi.rides.ui.client.confirmDriver

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.User
import com.obsazo.taxi.rides.core.ui.rating.RatingBar
import com.obsazo.taxi.rides.data.TenderData
import com.obsazo.taxi.rides.messenger.common.Module
import com.obsazo.taxi.rides.messenger.voip_calls.ui.CallImageButton
import com.obsazo.taxi.rides.services.workers.OrderDoneNotificationWorker
import com.obsazo.taxi.rides.storeddata.ClientWelleVia
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ec.AnalyticsTracker
import javax.inject.Inject
import di.AppComponent
import org.json.JSONObject
import px.ServerRequestInteractor
import qa.DateFormatUtils
import utils.NumberUtils
import ru.RequestType
import parsing.JsonValueParser
import images.AvatarLoader
import ww.CityManagerHelper
import ww.ClientRequestManager
import xx.OfferDataStore

class ClientConfirmDriverDialog : AbstractionAppCompatActivity() {

    /***  Autowired  ***/
    @Inject lateinit var interactor: ServerRequestInteractor
    @Inject lateinit var welleVia: ClientWelleVia
    @Inject lateinit var cityManager: ClientRequestManager
    @Inject lateinit var cityManagerHelper: CityManagerHelper
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var newUser: User
    @Inject lateinit var newGson: Gson

    /*** Properties ***/
    private var tenders: ArrayList<TenderData>? = null

    override fun initViews() {

    }

    override fun injectDependencies() {
        AppComponent.getInstance().inject(this)
    }

    /**
     * The intent extra wins over saved state, because the extra survives recreation too.
     */
    private fun initDataAndSetViewFields(savedInstanceState: Bundle?) {
        if (intent.hasExtra("onConfirmTenders")) {
            val tendersToken = object : TypeToken<ArrayList<TenderData>>() {}
            tenders = newGson.fromJson(intent.getStringExtra("onConfirmTenders"), tendersToken.type)
        } else if (savedInstanceState != null && savedInstanceState.containsKey("onConfirmTenders")) {
            val tendersToken = object : TypeToken<ArrayList<TenderData>>() {}
            tenders = newGson.fromJson(savedInstanceState.getString("onConfirmTenders"), tendersToken.type)
        }
        // An empty list closes the dialog; a missing extra leaves tenders null, and bindDriverInfo
        // then closes it.
        if (tenders?.isEmpty() == true) {
            finish()
        }
    }

    /**
     * Always acts on the first tender; skipped tenders have already been removed from the front.
     */
    private fun acceptTender() {
        tenders?.get(0)?.ordersData?.setRequestType(2, null)
        showProgress()
        interactor.sendTenderResponse(tenders?.get(0), "accept", this, true)
        // Clears the stored offer as soon as the accept is sent, before the server answers.
        OfferDataStore.getInstance(this)?.setData(null)
    }

    private fun declineTender() {
        showProgress()
        interactor.sendTenderResponse(tenders?.get(0), "decline", this, true)
    }

    /**
     * The button is wired only when both the driver id and the order id are present; otherwise
     * tapping it does nothing.
     */
    private fun setupCallButton() {
        val tender = tenders?.get(0)
        if (tender?.driverData != null) {
            val driverUserId = tender.driverId
            val module = Module.CITY
            val orderId = tender.orderId
            if (driverUserId != null && orderId != null) {
                val callBtn = findViewById<View>(R.id.btn_call) as CallImageButton
                callBtn.setOnClickListener { callBtn.makeCall(driverUserId, module, orderId) }
            }
        }
    }

    /**
     * Drops leading tenders that have no driver, no driver id, or the current user as driver,
     * until a usable one is found. When none remain, the dialog closes.
     */
    private fun bindDriverInfo() {
        if (tenders == null || tenders?.isEmpty() == true) {
            finish()
        } else {
            val driverData = tenders?.get(0)?.driverData
            if (driverData == null || driverData.userId == null || driverData.userId == newUser.userId) {
                tenders?.removeAt(0)
                bindDriverInfo()
            } else {
                AvatarLoader.loadAvatar(
                    findViewById<View>(R.id.img_avatar) as ImageView,
                    driverData.avatarMedium,
                    driverData.avatarBig
                )
                val driverName = driverData.userName
                if (driverData.age == null) {
                    (findViewById<View>(R.id.txt_username) as TextView).text = driverName
                } else {
                    // The age chooses the plural form (null counts as zero) and is also the format
                    // argument. For example, 30 gives the form for 30.
                    val plural = app.resources.getQuantityString(R.plurals.plural_age, NumberUtils.orZero(driverData.age), driverData.age)
                    (findViewById<View>(R.id.txt_username) as TextView).text = app.getString(R.string.name_age_pattern).replace("{name}", driverName ?: "").replace("{age}", plural)
                }
                val carColor = DateFormatUtils.getColorName(driverData.carColor, app)
                (findViewById<View>(R.id.driver_rating) as RatingBar).setRating(driverData.rating)
                (findViewById<View>(R.id.txt_driver_rating) as TextView).text = driverData.rating.toString()
                (findViewById<View>(R.id.txt_car) as TextView).text = driverData.carName + " " + driverData.carModel
                (findViewById<View>(R.id.txt_car_color) as TextView).text = carColor
                (findViewById<View>(R.id.txt_car_gos_nomer) as TextView).text = driverData.carGosNomer
                (findViewById<View>(R.id.txt_phone) as TextView).text = driverData.phone
            }
        }
    }

    private fun scheduleOrderDoneNotification() {
        // Schedules only when the stored tender has data and the driver has a non-empty name.
        if (welleVia.hasData() && welleVia.driverData != null && welleVia.driverData?.userName != null && welleVia.driverData?.userName?.isNotEmpty() == true) {
            OrderDoneNotificationWorker.schedule(this, welleVia.json)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.confirm_driver_layout)
        initDataAndSetViewFields(savedInstanceState)
        bindDriverInfo()
        // Touches outside the dialog must not dismiss it, so an answer is always sent through the
        // buttons.
        setFinishOnTouchOutside(false)
        setupCallButton()
        findViewById<View>(R.id.btn_decline).setOnClickListener { declineClicked() }
        findViewById<View>(R.id.btn_accept).setOnClickListener { acceptClicked() }
    }

    private fun acceptClicked() {
        acceptTender()
    }

    private fun declineClicked() {
        declineTender()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (intent.hasExtra("onConfirmTenders")) {
            // Only the original extra is saved, so tenders removed from the list are not kept
            // across recreation.
            outState.putString("onConfirmTenders", intent.getStringExtra("onConfirmTenders"))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onServerRequestError(requestType: RequestType?, tags: LinkedHashMap<String, String>?, jsonResponse: JSONObject?, hasInternetAccess: Boolean, params: HashMap<String, String>?) {
        if (requestType === RequestType.ACCEPT_DRIVER_REQUEST) {
            hideProgress()
            // A 404 code closes the dialog. Other errors only hide progress, so the user can tap
            // again.
            if (jsonResponse != null && jsonResponse.has("code") && JsonValueParser.parseInt(jsonResponse.getString("code")) == 404) {
                finish()
            }
        }
    }

    override fun onServerRequestResponse(requestType: RequestType?, tags: LinkedHashMap<String, String>?, jsonResponse: JSONObject?, params: HashMap<String, String>?) {
        if (requestType === RequestType.ACCEPT_DRIVER_REQUEST) {
            hideProgress()
            // Any status other than "accept" drops the current tender and shows the next one, or
            // closes the dialog when none are left.
            if ("accept" == tags?.get("status")) {
                val driverData = tenders?.get(0)
                if (welleVia.hasData()) {
                    val ordersData = welleVia.ordersData
                    // Moves the stored order to accepted before reporting the driver's acceptance.
                    ordersData?.setStatus("accept")
                    ordersData?.setScheme("buffer")
                    cityManager.updateRequestStatus("driveraccept", ordersData, driverData?.driverData)
                }
                scheduleOrderDoneNotification()
                finish()
            } else {
                tenders?.removeAt(0)
                bindDriverInfo()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        setStartFlag(false)
    }
}
