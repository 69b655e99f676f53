/*
 * A frame view that inflates its layout and then renders a model: the brief part goes straight to
 * a nested card, while each transfer becomes its own child view, rebuilt only while the view is
 * attached to a window. A model set while detached is rendered in onAttachedToWindow.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ru.alneria.sdk.ResourceIds

class PublicTransportCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    var model: PublicTransportCardModel? = null
        set(value) {
            // Returns early when the new model equals the current one, so an equal model never
            // rebuilds the transfer views.
            if (field == value) {
                return
            }
            field = value

            briefCard.model = value?.briefModel

            if (value != null && isAttachedToWindow) {
                attachToModel(value)
            }
        }

    // The layout must be inflated before the child views are looked up
    init {
        View.inflate(context, ResourceIds.layout.dgis_public_transport_card, this)
    }

    private val briefCard = findViewById<View>(ResourceIds.Ids.dgisBriefPublicTransportCard) as BriefPublicTransportCard
    private val transfersView = findViewById<View>(ResourceIds.Ids.dgisPublicTransportCardTransfers) as ViewGroup

    private fun attachToModel(model: PublicTransportCardModel) {
        transfersView.apply {
            // Clearing first keeps repeated attaches from stacking duplicate transfer views.
            removeAllViews()

            model.transfers.forEach {
                addView(PublicTransportTransferView(context, it))
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        model?.let {
            attachToModel(it)
        }
    }
}
