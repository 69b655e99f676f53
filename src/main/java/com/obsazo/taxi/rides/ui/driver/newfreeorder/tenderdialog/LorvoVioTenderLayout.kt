package com.obsazo.taxi.rides.ui.driver.newfreeorder.tenderdialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.common.getAppComponent
import app.common.sendActivityResult
import app.common.sendParentFragmentResult
import app.di2.NavigationHost
import app.order.info.OrderInfoBinder
import app.wellevia.LorvoVioTenderDependencies
import app.wellevia.LorvoVioTenderView
import app.wellevia.LorvoVioTenderViewModel
import com.google.android.material.button.MaterialButton
import com.obsazo.taxi.rides.R
import javax.inject.Provider

/**
 * The driver's city tender card that LorvoVioTenderLayoutScreen opens inside
 * DriverNewFreeOrderDialog. TenderDialogComponent.injectView fills viewModelProvider through
 * LorvoVioTenderLayoutMembersInjector, with the provider of the tender view model. The card shows
 * the order and answers the dialog with its results: RESULT_ACCEPT (at the passenger's price, or
 * KEY_ACCEPT_INDEX for one of the order's other prices) and RESULT_DECLINE; where the driver may name
 * their own price, RESULT_CUSTOM_PRICE_CLICKED, which the dialog (or DriverNearOrderActivity) hears
 * on the activity's fragment manager.
 */
class LorvoVioTenderLayout : Fragment() {

    lateinit var viewModelProvider: Provider<*>

    private var component: LorvoVioTenderView? = null

    private val viewModel: LorvoVioTenderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        }).get(LorvoVioTenderViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // Dependencies come from the nearest parent that hosts them (the new-order dialog), as for the bidding card.
        var parent = parentFragment
        var dependencies: Any? = null
        while (parent != null && dependencies == null) {
            dependencies = (parent as? NavigationHost<*>)?.navigationDrawerController
            parent = parent.parentFragment
        }
        dependencies = dependencies ?: (activity as? NavigationHost<*>)?.navigationDrawerController
            ?: throw IllegalStateException("Указанные зависимости ${LorvoVioTenderDependencies::class} не найдены")
        component = TenderDialogComponent.builder()
            .appComponent(getAppComponent())
            .tenderDialogComponent(dependencies as LorvoVioTenderDependencies)
            .build()
        component?.injectView(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.driver_city_tender_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component?.let { OrderInfoBinder(it) }?.bind(view)
        val accept = view.findViewById<MaterialButton>(R.id.tender_accept_button)
        accept.text = getString(R.string.tender_accept_for, viewModel.priceText.orEmpty())
        accept.setOnClickListener { sendParentFragmentResult("RESULT_ACCEPT") }
        val options = view.findViewById<LinearLayout>(R.id.tender_price_options)
        viewModel.optionTexts.forEachIndexed { index, text ->
            options.addView(MaterialButton(requireContext()).apply {
                this.text = text
                setOnClickListener { sendParentFragmentResult("RESULT_ACCEPT", "KEY_ACCEPT_INDEX" to index) }
            })
        }
        view.findViewById<View>(R.id.tender_custom_price_button).apply { isVisible = viewModel.ownPriceAllowed }
            .setOnClickListener { sendActivityResult("RESULT_CUSTOM_PRICE_CLICKED") }
        view.findViewById<TextView>(R.id.tender_decline_button).setOnClickListener { sendParentFragmentResult("RESULT_DECLINE") }
    }
}
