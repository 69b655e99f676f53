/*
 * Shows the form a driver uses to post an intercity ride offer, collecting the origin and
 * destination cities, a price, a description and a departure date and time, and passing a valid
 * offer to the injected OfferViewModel. Cities come from a separate chooser activity and travel as
 * Gson JSON in intents, fragment arguments and saved state. The departure is held in the mutable
 * calendar field, which the date and time pickers update in turn and which submitOffer and
 * sendResultAndExit read. The view model answers through queued view commands, which show
 * progress, a confirm dialog or a no-money dialog, or send a RideOffer result back through the
 * Cicerone router and exit.
 */
package com.obsazo.taxi.rides.ui.driver.main.appintercity.add_offer

import javax.inject.Provider
import androidx.core.os.bundleOf
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.AnalyticsEvent
import app.analytics.events.AnalyticsManager
import app.common.createDialog
import app.common.emptyString
import app.common.hideKeyboard
import app.common.showToastRes as showMessage
import app.intercity.IntercityPage
import app.offer.RideOffer
import app.ride.ui.Clock
import app.ride.ui.DateFormats
import app.util.DateUtils
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.data.AppConfiguration
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.data.BannerData
import com.obsazo.taxi.rides.core.data.data.OfferData
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.databinding.DriverIntercityAddOfferFormBinding
import com.obsazo.taxi.rides.ui.citychoice.CityChoiceActivity
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.obsazo.taxi.rides.ui.driver.common.DriverNoMoneyDialog
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity
import com.github.terrakok.cicerone.Router
import com.google.gson.Gson
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import offer.OfferViewModel
import offer.ShowConfirmDialogCommand
import offer.ShowNoMoneyDialogCommand
import offer.ShowProgress
import offer.SwitchToFreeDriversIntercityFormCommand as SwitchToFreeDriversFormCommand
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import logging.Logger as Logger2
import ui.avatar.BannerWebViewClient

class DriverAppIntercityAddOfferFragment : BaseFragment(), View.OnClickListener {

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var cityStorage: AppStructureManager

    @Inject
    lateinit var viewModelProvider: Provider<OfferViewModel>

    /**
     * Both cities start as null, and each validator treats null as a missing field; they are
     * filled from arguments, saved state or the city chooser result.
     */
    private var fromCity: CityData? = null
    private var toCity: CityData? = null

    /**
     * The factory ignores modelClass and returns a fresh instance from the injected provider.
     * ViewModelProvider keeps the instance in this fragment's store, so the provider is used only
     * when no stored instance exists. The injected provider is needed, so this must not be read
     * before onAttach has injected it.
     */
    private val viewModel: OfferViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return viewModelProvider.get() as T
            }
        }).get(OfferViewModel::class.java)
    }
    private val binding: DriverIntercityAddOfferFormBinding by ViewBindingDelegate(this, DriverIntercityAddOfferFormBinding::class)
    /**
     * Holds the chosen departure; it starts at the moment the fragment is built and is replaced as
     * soon as a date is picked.
     */
    private var calendar = Calendar.getInstance()

    override val layoutRes: Int get() = R.layout.fragment_add_offer

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. The "input" extra echoes the tag given to openCityChoice and
     * decides which city and label get the result; a cancelled result or missing extras leave both
     * cities unchanged.
     */
    private val cityChoiceLauncher = registerForActivityResult(StartActivityForResult()) {
        activity?.hideKeyboard()
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data ?: return@registerForActivityResult
            if (data.hasExtra("city") && data.hasExtra("input")) {
                val input = data.getStringExtra("input")
                // The non-null assertion throws if the "city" JSON parses to null.
                val city = gson.fromJson(data.getStringExtra("city"), CityData::class.java)!!
                if (input == "driverIntercityAddofferFrom") {
                    fromCity = city
                    binding.firstLabel.text = fromCity?.name
                } else if (input == "driverIntercityAddofferTo") {
                    toCity = city
                    binding.thirdLabel.text = toCity?.name
                }
            }
        }
    }

    /**
     * Injection runs before super.onAttach so the injected fields are ready for the rest of the
     * lifecycle; any parent other than an IntercityPage makes the fragment fail at once.
     */
    override fun onAttach(context: Context) {
        val parent = parentFragment
        if (parent is IntercityPage) {
            parent.getComponent()?.injectAddOffer(this)
        } else {
            throw IllegalStateException("Can not find component for $this")
        }
        super.onAttach(context)
    }

    /**
     * Hands the back action to the view model and always reports it as consumed.
     */
    override fun onBackPressed() = viewModel.onBackPressed().let { true }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.addOfferFromRow -> {
                openCityChoice("driverIntercityAddofferFrom")
            }
            R.id.addOfferToRow -> {
                openCityChoice("driverIntercityAddofferTo")
            }
            R.id.datePickerBtn -> {
                showDatePicker(calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
            }
            R.id.btnConfirm -> {
                submitOffer()
            }
        }
    }

    /**
     * The validators return true on an error, and || stops at the first one, so only one message
     * shows per tap, checked as from city, to city, price, then date.
     */
    private fun submitOffer() {
        hideKeyboard()
        val strPrice: String = binding.thirdEdit.text.toString()
        val strDate: String = binding.firstEdit.text.toString()
        if (validateFromCity() || validateToCity() || validatePrice(strPrice) || validateDateTime(strDate)) return
        val offerData = OfferData()
        offerData.city = fromCity
        offerData.toCity = toCity
        try {
            // A price that fails to parse is only logged, and the offer is still sent without this
            // assignment.
            offerData.price = DateUtils.parseBigDecimal(strPrice)
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
        offerData.description = binding.secondEdit.text.toString()
        offerData.departure = DateUtils.formatDateTime(calendar.time)
        // Sends with false here; the confirm dialog later sends the same offer with true.
        viewModel.sendOffer(offerData, false)
    }

    // Location //

    private fun validateToCity() = (toCity == null)
        .takeIf { it }
        ?.also { showMessage(R.string.error_field_required) } ?: false

    private fun validateFromCity() = (fromCity == null)
        .takeIf { it }
        ?.also { showMessage(R.string.error_field_required) } ?: false

    // DateTime //

    private fun showDatePicker(year: Int, month: Int, day: Int) {
        val dialog = DatePickerDialog(requireContext(), { view, year, month, dayOfMonth ->
            onDateSet(view, year, month, dayOfMonth)
        }, year, month, day)

        // The earliest selectable day is now, and the latest is one month past now.
        val startMs = DateFormats.nowMillis()
        val oneMonthMs = 2629746000L

        dialog.datePicker.minDate = startMs
        dialog.datePicker.maxDate = Clock.now() + oneMonthMs
        dialog.show()
    }

    /**
     * Starts again from the current time, so the time of day comes from now and not from any
     * earlier pick. Adding 30 minutes, and another 30 if that is still not in the future, gives
     * the time picker a future default: picking today at 14:00 proposes 14:30.
     */
    private fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        calendar = Calendar.getInstance()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        calendar.add(Calendar.MINUTE, 30)
        if (Calendar.getInstance().timeInMillis >= calendar.timeInMillis) {
            calendar.add(Calendar.MINUTE, 30)
        }
        showTimePicker(calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
    }

    private fun showTimePicker(hourOfDay: Int, minute: Int) {
        val dialog = TimePickerDialog(
            context,
            { timePicker, hourOfDay, minute -> onTimeSet(timePicker, hourOfDay, minute) },
            hourOfDay,
            minute,
            true
        )
        dialog.show()
    }

    /**
     * A time earlier than now on the chosen day is rejected and the field is cleared; calendar
     * keeps its date but not the rejected time.
     */
    private fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val combined = buildSelectedDateTime(hourOfDay, minute)
        if (Calendar.getInstance().timeInMillis > combined.timeInMillis) {
            showPastTimeError()
            return
        }
        clearPriceError()
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        val convertedDate = calendar.time
        // Posting to the view queue applies the text only after the current dialog callback has
        // finished.
        binding.firstEdit.post {
            updateDateTimeText(convertedDate)
        }
    }

    /**
     * Copies only the year, month and day from calendar onto a fresh now-based Calendar, so
     * seconds and milliseconds come from the current moment.
     */
    private fun buildSelectedDateTime(selectedHour: Int, selectedMinute: Int): Calendar {
        val combined = Calendar.getInstance()
        combined.set(Calendar.YEAR, calendar[Calendar.YEAR])
        combined.set(Calendar.MONTH, calendar[Calendar.MONTH])
        combined.set(Calendar.DAY_OF_MONTH, calendar[Calendar.DAY_OF_MONTH])
        combined.set(Calendar.HOUR_OF_DAY, selectedHour)
        combined.set(Calendar.MINUTE, selectedMinute)
        return combined
    }

    private fun updateDateTimeText(date: Date) {
        // Formats as day.month.year hours:minutes in 24-hour time with a fixed locale.
        val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.ENGLISH)
        binding.firstEdit.setText(dateFormat.format(date))
    }

    private fun openHelpUrl(url: String?, dialog: DialogInterface, which: Int) {
        val intent = Intent()
        intent.putExtra("url", url)
        intent.putExtra("title", getString(R.string.send_question_title))
        activity?.let {
            intent.setClass(it, WebViewUrlActivity::class.java)
            it.startActivity(intent)
        }
    }

    /**
     * Enables JavaScript, installs a client built from the banner height and removes every stored
     * cookie before loading; nothing is loaded when the banner URL is null.
     */
    private fun loadBanner(banner: WebView?, data: BannerData) {
        banner?.visibility = View.VISIBLE
        val webSettings = banner?.settings
        webSettings?.javaScriptEnabled = true
        banner?.webViewClient = BannerWebViewClient(data.height)
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookie()
        data.url?.let { banner?.loadUrl(it) }
    }

    /**
     * Builds the result from the raw field text, so price is whatever was typed. Date and time
     * stay blank when the date field is empty; otherwise time is zero-padded, for example hour 9
     * and minute 5 give "09:05".
     */
    private fun sendResultAndExit(text: String) {
        val name = binding.thirdEdit.text.toString()
        val description = binding.secondEdit.text.toString()
        val sDate = binding.firstEdit.text.toString()
        val date = if (sDate.isNotEmpty()) DateUtils.formatHttpDate(calendar.time) ?: "" else String.emptyString()
        val time = if (sDate.isNotEmpty()) {
            String.format(Locale.ROOT, "%02d:%02d", calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
        } else {
            String.emptyString()
        }
        val result = RideOffer(
            fromCity = fromCity,
            toCity = toCity,
            price = name,
            description = description,
            departureDate = date,
            departureTime = time,
            text = text
        )
        // The result is sent under a fixed key before exiting, so whatever listens for that key
        // receives it before this screen closes.
        router.sendResult("DriverIntercityAddOfferScreenResult", result)
        router.exit()
    }

    /**
     * Called once for each command drained from the view model's queue in setupView.
     */
    private fun handleViewCommand(command: ViewCommand) {
        when (command) {
            is ShowProgress -> activity?.let {
                if (it is AbstractionAppCompatActivity) {
                    if (command.show) it.showLoadingOverlay()
                    else it.showLoader()
                }
            }
            is ShowConfirmDialogCommand -> showConfirmDialog(command.text, command.helpUrl, command.offer)
            is SwitchToFreeDriversFormCommand -> {
                sendResultAndExit(command.text)
            }

            is ShowNoMoneyDialogCommand -> {
                showNoMoneyDialog(command.text, command.cabinetUrl)
            }
        }
    }

    /**
     * The dialog reads its message and cabinet link from the "text" and "url" arguments.
     */
    private fun showNoMoneyDialog(text: String, cabinetUrl: String) {
        val dialog = DriverNoMoneyDialog()
        val args = Bundle()
        args.putString("text", text)
        args.putString("url", cabinetUrl)
        dialog.arguments = args
        dialog.show(childFragmentManager, DriverNoMoneyDialog::class.simpleName)
    }

    /**
     * Shows the message both as a toast and as the field's inline error, and clears the field so
     * an empty date also fails later checks.
     */
    private fun showPastTimeError() {
        showMessage(R.string.driver_intercity_addoffer_error_past)
        binding.firstEdit.text?.clear()
        binding.firstEdit.error = getString(R.string.driver_intercity_addoffer_error_past)
    }

    /**
     * Returns true when submission must stop. An empty field is reported before the past check; a
     * departure still in the future clears the field's inline error.
     */
    private fun validateDateTime(selectedDateField: String): Boolean {
        val now = Calendar.getInstance().timeInMillis
        val selectedTime = calendar.timeInMillis
        val isPast = now > selectedTime
        if (selectedDateField.isEmpty()) {
            showMessage(R.string.driver_intercity_addoffer_error_required)
            return true
        }
        if (isPast) {
            showPastTimeError()
            return true
        }
        clearPriceError()
        return false
    }

    /**
     * Only a parsed value of exactly zero counts as invalid here.
     */
    private fun validatePrice(strPrice: String): Boolean {
        val price = DateUtils.parseFloat(strPrice)
        return (price == 0f)
            .takeIf { it }
            ?.also { showMessage(R.string.fragment_add_offer_price_invalid) }
            ?: false
    }

    /**
     * Cities are saved as JSON under the same keys used for fragment arguments; a null city is not
     * saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (fromCity != null) {
            outState.putString("ARG_FROM_CITY", gson.toJson(fromCity))
        }

        if (toCity != null) {
            outState.putString("ARG_TO_CITY", gson.toJson(toCity))
        }
    }

    /**
     * setupView runs before loadCityInfo so the view-command observer and click listeners are in
     * place when the labels are filled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        loadCityInfo(savedInstanceState)
    }

    // Setup //

    private fun setupView() = with(binding) {
        toolbar.title = getString(R.string.driver_intercity_addoffer_title)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setupBanner()

        button.setOnClickListener(this@DriverAppIntercityAddOfferFragment)
        firstRow.setOnClickListener(this@DriverAppIntercityAddOfferFragment)
        thirdRow.setOnClickListener(this@DriverAppIntercityAddOfferFragment)
        firstEdit.setOnClickListener(this@DriverAppIntercityAddOfferFragment)

        // Each emission carries a queue; polling until it is empty handles every pending command
        // exactly once, even when several were queued before the observer ran.
        viewModel.viewCommands.observe(viewLifecycleOwner) {
            while (true) {
                val command = it.poll() ?: break
                handleViewCommand(command)
            }
        }
    }


    /**
     * Arguments are read only on first creation, and analytics is tracked only then; on restore,
     * only keys present in the saved bundle replace the cities.
     */
    private fun loadCityInfo(savedInstanceState: Bundle?) {
        val argFromCity by lazy { arguments?.get("ARG_FROM_CITY") as? String }
        val argToCity by lazy { arguments?.get("ARG_TO_CITY") as? String }
        if (savedInstanceState == null) {
            // First time view
            argFromCity?.let { fromCity = gson.fromJson(it, CityData::class.java) }
            argToCity?.let { toCity = gson.fromJson(it, CityData::class.java) }
            analytics.trackEvent(AnalyticsEvent.DRIVER_INTERCITY_ADD_OFFER_VIEW)
        } else {
            // Restore
            if (savedInstanceState.containsKey("ARG_FROM_CITY")) {
                fromCity =
                    gson.fromJson(savedInstanceState.getString("ARG_FROM_CITY"), CityData::class.java)
            }
            if (savedInstanceState.containsKey("ARG_TO_CITY")) {
                toCity = gson.fromJson(savedInstanceState.getString("ARG_TO_CITY"), CityData::class.java)
            }
        }
        // Labels are set only for known cities, leaving the layout's default text otherwise.
        if (fromCity != null) {
            binding.firstLabel.text = fromCity?.name
        }
        if (toCity != null) {
            binding.thirdLabel.text = toCity?.name
        }
    }

    /**
     * Every matching entry with a URL is loaded into the same WebView in turn; with no match the
     * banner is hidden.
     */
    private fun setupBanner() = with(binding) {
        val bannerData = appConfiguration.banners ?: listOf()
        var isShowBanner = false
        for (d in bannerData) {
            if (d.name == "driverAddOfferInterCityForm" && !d.url.isNullOrEmpty()) {
                loadBanner(driverIntercityFormBanner, d)
                isShowBanner = true
            }
        }
        if (!isShowBanner) {
            hideBanner(driverIntercityFormBanner)
        }
    }

    private fun hideBanner(banner: WebView?) {
        banner?.visibility = View.GONE
    }

    /**
     * Clears the inline error on the date field, which is the only field this fragment marks with
     * an error.
     */
    private fun clearPriceError() {
        binding.firstEdit.error = null
    }

    /**
     * The help button gets a null label when there is no help URL; cancel only dismisses, and send
     * resends the offer.
     */
    private fun showConfirmDialog(text: String, helpUrl: String?, offer: OfferData?) {
        requireActivity().createDialog(
            getString(R.string.please_confirm_order),
            text,
            getString(R.string.common_cancel),
            ::blockDismissDialog,
            getString(R.string.send),
            { dialog, which -> confirmOffer(offer, dialog, which) },
            if (helpUrl.isNullOrEmpty()) null else getString(R.string.send_question_title),
            { dialog, which -> openHelpUrl(helpUrl, dialog, which) }
        ).show()
    }

    private fun blockDismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Does nothing when the command carried no offer.
     */
    private fun confirmOffer(offer: OfferData?, dialog: DialogInterface, which: Int) {
        if (offer != null) viewModel.sendOffer(offer, true)
    }

    companion object {
        /**
         * Expects cities already serialized as CityData JSON, matching what loadCityInfo parses;
         * either may be null.
         */
        fun newInstance(fromCity: String?, toCity: String?): Fragment {
            val args = bundleOf("ARG_FROM_CITY" to fromCity, "ARG_TO_CITY" to toCity)
            return DriverAppIntercityAddOfferFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * The tag passed here comes back as the "input" extra read by cityChoiceLauncher.
     */
    private fun openCityChoice(input: String) {
        cityChoiceLauncher.launch(CityChoiceActivity.createIntent(context, input))
    }
}
