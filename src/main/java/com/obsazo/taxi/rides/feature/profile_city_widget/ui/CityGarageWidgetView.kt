/*
 * Shows a garage widget whose list is filled by GarageAdapter and driven by a GarageViewModel
 * taken lazily from an injected provider. The provider must be assigned before
 * setParentLifecycleOwner or onAttachedToWindow runs, because both reach the view model. On attach
 * the view sets the adapter, makes the error button fetch vehicles again, and adds a divider.
 */
package com.obsazo.taxi.rides.feature.profile_city_widget.ui

import adapter.GarageAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.obsazo.taxi.rides.feature.widgets_core.ui.SemanticVersionUi
import databinding.CityGarageWidgetBinding
import decoration.DividerItemDecoration
import design.ResourceIds
import di.GarageViewModelProvider
import extensions.clicks
import garage.LayoutIds
import viewmodel.GarageViewModel
import widget.LifecycleAwareWidget

class CityGarageWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), LifecycleAwareWidget {

    init {
        View.inflate(context, LayoutIds.garageWidget, this)
    }

    private val binding = CityGarageWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    private val adapter by lazy {
        // Taps coming from the adapter start the vehicle wizard through the view model.
        GarageAdapter {
            viewModel.launchVehicleWizard()
        }
    }

    /**
     * Created on first use from viewModelProvider; the lateinit access throws if the provider is
     * still unset.
     */
    private val viewModel: GarageViewModel by lazy { viewModelProvider.get() }

    internal lateinit var viewModelProvider: GarageViewModelProvider

    /**
     * Passes the host's lifecycle owner to the view model, creating it here if nothing touched it
     * before.
     */
    override fun setParentLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        viewModel.storeParentLifecycleOwner(lifecycleOwner)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.recyclerView.adapter = adapter
        binding.profileCityWidgetError.profileWidgetErrorButton.clicks {
            viewModel.fetchGarageVehicles()
        }

        val divider = DividerItemDecoration(
            context, 0, 0, ResourceIds.divider
        )
        // Attached again after a detach, the list keeps the divider it got the first time.
        if (binding.recyclerView.itemDecorationCount == 0) binding.recyclerView.addItemDecoration(divider)
    }

    companion object {
        private val WIDGET_VERSION = SemanticVersionUi("1.0")
    }
}
