/*
 * Shows a bottom-anchored, full-width dialog that asks the driver to confirm a finished order. The
 * dialog reads the current order from the main tender, then fills the view with the author,
 * passenger rank and rating, the addresses, the price, labels, extras, the avatar and the route
 * list. A dismiss button closes the dialog. The confirm button tells the listener, then closes the
 * dialog. The cancel-after-accept button tells the listener only when cancel reasons exist.
 * Dependencies must be injected in initialize before the view is built, because most of them are
 * lateinit.
 */
package com.obsazo.taxi.rides.ui.driver.navigationMap.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.label.LabelAdapter
import app.ui.binding8.DriverProfileBinding
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.OrdersData
import com.obsazo.taxi.rides.core.data.data.ReasonsAlias
import com.obsazo.taxi.rides.core.data.data.appsectors.driver.DriverAppCitySectorData
import com.obsazo.taxi.rides.fragments.AbstractionDialogFragment
import com.obsazo.taxi.rides.managers.DriverTenderManager
import com.obsazo.taxi.rides.services.synchronizer.reasons.ReasonsManager
import com.obsazo.taxi.rides.storeddata.lorvovio.LorvoVioTender
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapFragment
import com.obsazo.taxi.rides.ui.driver.navigationMap.DriverNavigationMapV2Fragment
import app.component.AppComponentHolder
import experiments.RankTextFormatter
import app.ride.ui.OrderAddressFormatter
import app.cytevio.RouteListAdapter
import app.util2.DefaultCurrencyFormatter
import app.common.setTextAndVisibility as setTextOrHide
import app.common.setVisibleOrGone as setVisible

class DriverConfirmDoneDialog : AbstractionDialogFragment() {

    companion object

    /**
     * Слушатель событий диалога подтверждения завершения заказа.
     */
    interface ConfirmDoneDialogListener {
        /** Водитель подтвердил выполнение заказа. */
        fun onConfirmDone()

        /** Водитель выбрал отмену заказа после принятия. */
        fun onCancelAfterAccept()
    }

    /**
     * This field and the lateinit fields below are filled by injectConfirmDoneDialog in
     * initialize. Reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reasonsManager: ReasonsManager

    /**
     * Nullable and never read in this class.
     */
    var userProfileStore: UserProfileStore? = null
    lateinit var cityManager: DriverTenderManager
    lateinit var masterTender: LorvoVioTender
    lateinit var app: MainApplication
    lateinit var experiments: RankTextFormatter
    lateinit var sector: DriverAppCitySectorData
    lateinit var priceGenerator: DefaultCurrencyFormatter

    /** View Binding — не null между onCreateView и onDestroyView. */
    private var binding: DriverProfileBinding? = null

    /** Данные текущего заказа. */
    private var ordersData: OrdersData? = null

    /** Слушатель событий диалога: родительский фрагмент или активность. */
    private var listener: ConfirmDoneDialogListener? = null

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun initialize() {
        // Injection depends on the parent fragment type, and tenderId selects the keyed component.
        // With any other parent nothing is injected, so the lateinit fields stay unset.
        val parent = parentFragment
        when (parent) {
            is DriverNavigationMapFragment -> AppComponentHolder
                .getKeyedComponent(parent.tenderId)
                .injectConfirmDoneDialog(this)
            is DriverNavigationMapV2Fragment -> AppComponentHolder
                .getKeyedComponent(parent.tenderId)
                .injectConfirmDoneDialog(this)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the host activity. If neither implements the
        // listener, it stays null: confirm only dismisses, and cancel-after-accept does nothing.
        listener = when {
            parentFragment is ConfirmDoneDialogListener -> parentFragment as ConfirmDoneDialogListener
            hostActivity is ConfirmDoneDialogListener -> hostActivity as ConfirmDoneDialogListener
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Метрики экрана считываются, но дальше не используются.
        val windowManager = hostActivity?.windowManager
        val configuration = DisplayMetrics()
        if (windowManager != null) {
            windowManager.defaultDisplay?.getMetrics(configuration)
        }
        // The style is set in onCreate, before the dialog is created, so the fullscreen
        // transparent theme applies to it.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogTransparent)
    }

    override fun onCreateView(
        it: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DriverProfileBinding.inflate(it, viewGroup, false)

        // This can dismiss the dialog and leave ordersData null, in which case binding is skipped
        // but the inflated root is still returned.
        loadOrderData()

        if (ordersData != null) {
                    bindOrderInfo()
                }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Button roles: thirdButton confirms, firstButton just closes, and secondButton starts
        // cancel-after-accept.
        binding?.thirdButton?.setOnClickListener { confirmDone() }
        binding?.firstButton?.setOnClickListener { dismissSilently() }
        binding?.secondButton?.setOnClickListener { notifyCancelAfterAccept() }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so the layout changes made here take effect.
        // Problem-button visibility is also recomputed on every start.
        applyWindowLayout()
        updateProblemsVisibility()
    }

    override fun releaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the fragment holds no views after they are destroyed. Every
        // later access goes through binding?, so those calls become no-ops.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // ── Логика ──────────────────────────────────────────────────────────────

    /** Загружает текущий заказ из основного тендера. */
    private fun loadOrderData() {
        val tender = masterTender.mainTender
        // With no main tender there is no order to show: the active tender is cleared and the
        // dialog closes.
        if (tender == null) {
            cancelAndDismiss()
            return
        }

        ordersData = tender.ordersData
    }

    /** Закрывает диалог и очищает активный тендер. */
    private fun cancelAndDismiss() {
        cityManager.clearMainTender()
        dismissAllowingStateLoss()
    }

    /** Заполняет UI данными заказа. */
    private fun bindOrderInfo() {
        val data = ordersData ?: return
        val context = context

        // A null or empty author falls back to the default author string, which is itself null if
        // there is no host activity.
        val authorName = data.author?.takeIf { it.isNotEmpty() }
            ?: hostActivity?.getString(R.string.default_author_name)
        binding?.addressText?.text = authorName

        val passengerProfileInfo = data.passengerCityProfile
        binding?.titleText?.setTextOrHide(experiments.rankFor(passengerProfileInfo))
        binding?.priceText?.setTextOrHide(experiments.ratingFor(passengerProfileInfo))
        // buttonsLayout follows whatever visibility setTextOrHide gave priceText, so it is visible
        // only when priceText is.
        binding?.buttonsLayout?.setVisible(binding?.priceText?.visibility == View.VISIBLE)

        binding?.ratingText?.text = data.addressFrom
        binding?.statusText?.text = data.addressTo

        // This relies on isPricePositive being true only when price is non-null, because price is
        // force-unwrapped below. Otherwise the price is hidden.
        if (data.isPricePositive) {
            binding?.dateText?.apply {
                text = priceGenerator.formatPriceSpanned(
                    data.price!!,
                    data.currencyCode,
                    ForegroundColorSpan(requireContext().getColor(R.color.prices_purple))
                )
                visibility = View.VISIBLE
            }
        } else {
            binding?.dateText?.visibility = View.GONE
        }

        // A null labels list is treated as empty, which hides itemsList.
        val labels = data.labels ?: emptyList()
        if (labels.isNotEmpty()) {
            binding?.itemsList?.adapter = LabelAdapter.create(labels, true)
            binding?.itemsList?.visibility = View.VISIBLE
        } else {
            binding?.itemsList?.visibility = View.GONE
        }

        // Without an attached context, fields is null and nameText is hidden, the same as for
        // empty extras.
        val fields = context?.let {
            OrderAddressFormatter.describeOrderExtras(it, data)
        }
        if (fields.isNullOrEmpty()) {
            binding?.nameText?.visibility = View.GONE
        } else {
            binding?.nameText?.text = fields
            binding?.nameText?.visibility = View.VISIBLE
        }
        binding?.avatar?.setAvatar(data.clientData?.avatarMedium, data.clientData?.avatarBig)
        binding?.avatar?.setIcon(data.clientData?.avatarIcon)
        setupRoutesList()
    }

    /** Настраивает RecyclerView со списком маршрутов. */
    private fun setupRoutesList() {
        val routes = ordersData?.actualRoutesAddresses
        // An empty or null route list detaches the adapter. Otherwise null entries are dropped, so
        // for example a list of A, null and B shows two rows.
        if (routes.isNullOrEmpty()) {
            binding?.secondaryList?.adapter = null
        } else {
            binding?.secondaryList?.layoutManager = LinearLayoutManager(app)
            binding?.secondaryList?.adapter = RouteListAdapter(
                R.layout.in_order_info_lane_row,
                routes.filterNotNull()
            )
        }
    }

    /** Обновляет видимость кнопки проблем в зависимости от причин проблем и настроек сектора. */
    private fun updateProblemsVisibility() {
        // A null orderTypeId becomes an empty string before the reasons lookup.
        val orderTypeId = ordersData?.orderTypeId.orEmpty()
        val problemReasons = reasonsManager.getReasons(
            ReasonsAlias.DRIVER_DONE_PROBLEMS,
            orderTypeId
        )
        // The problems button shows only when the sector has rating disabled and a reasons list
        // exists. A non-null empty list still counts as existing.
        binding?.secondButton?.visibility =
            if (!sector.isRateEnabled && problemReasons != null) View.VISIBLE else View.GONE
    }

    /** Применяет параметры окна диалога (bottom gravity, полная ширина, прозрачный фон). */
    private fun applyWindowLayout() {
        dialog?.window?.let {
            // The attributes object is changed and then assigned back so the window applies the
            // new width.
            val windowLayoutParams = it.attributes
            it.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = windowLayoutParams
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /** Подтверждает выполнение заказа. */
    private fun confirmDone() {
        // The listener is notified before dismissing, and the dialog closes even when there is no
        // listener.
        listener?.onConfirmDone()
        dismissAllowingStateLoss()
    }

    /** Закрывает диалог без дополнительных действий. */
    private fun dismissSilently() {
        dismissAllowingStateLoss()
    }

    /** Уведомляет об отмене заказа после принятия. */
    private fun notifyCancelAfterAccept() {
        val orderTypeId = ordersData?.orderTypeId.orEmpty()
        val reasons = reasonsManager.getReasons(
            ReasonsAlias.DRIVER_CANCEL_AFTER_ACCEPT,
            orderTypeId
        )
        // Null or empty reasons do nothing. When reasons are present the listener is notified, but
        // the dialog is not dismissed here.
        if (reasons?.isEmpty() == false) {
            listener?.onCancelAfterAccept()
        }
    }
}
