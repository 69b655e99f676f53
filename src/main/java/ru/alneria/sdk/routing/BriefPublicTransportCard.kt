/*
 * Android view that shows a route card made of a title, a row of transport icons and a
 * bullet-joined description, all taken from a BriefPublicTransportCardModel. Setting model rebinds
 * at once only when the view is attached; otherwise onAttachedToWindow binds it later. The
 * transport row is rebuilt through buildPublicTransportRow when its laid-out width changes, and
 * the last built width is cached to skip repeat rebuilds.
 */
package ru.alneria.sdk.routing

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.alneria.sdk.R
import ru.alneria.sdk.ui.joinByBulletSeparator

/**
 * Card that describes transports of the route.
 */
class BriefPublicTransportCard @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val titleView: TextView
    private val transportsView: ViewGroup
    private val descriptionView: TextView

    var model: BriefPublicTransportCardModel? = null
        set(value) {
            if (field == value) return
            field = value
            // Clearing the cached width forces the next updateTransportsView call to rebuild the
            // row for the new model, even when the width has not changed.
            updateTransportsViewWidth = null
            if (value != null && this.isAttachedToWindow) {
                attachToModel(value)
            }
        }

    private var updateTransportsViewWidth: Int? = null

    init {
        inflate(context, R.layout.dgis_brief_public_transport_card, this)

        titleView = findViewById(R.id.dgisPublicTransportCardTitle)
        transportsView = findViewById(R.id.dgisPublicTransportCardTransports)
        descriptionView = findViewById(R.id.dgisPublicTransportCardDescription)

        transportsView.addOnLayoutChangeListener { _, left, _, right, _, _, _, _, _ ->
            post {
                updateTransportsView(right - left)
            }
        }
    }

    private fun attachToModel(model: BriefPublicTransportCardModel) {
        titleView.text = model.title
        updateTransportsView(transportsView.width)
        descriptionView.text = joinByBulletSeparator(model.description, context)
    }

    private fun updateTransportsView(width: Int) {
        val model = model ?: return

        // A width of zero or less means the row is not laid out yet; the layout listener calls
        // again once a real width exists.
        if (width <= 0) return

        val updateTransportsViewWidth = updateTransportsViewWidth
        if (updateTransportsViewWidth != null && width == updateTransportsViewWidth) return

        this.updateTransportsViewWidth = width
        transportsView.removeAllViews()

        buildPublicTransportRow(transportsView, model.transports, width)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        model?.let(::attachToModel)
    }
}
