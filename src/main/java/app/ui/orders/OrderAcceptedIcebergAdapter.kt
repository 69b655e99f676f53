package app.ui.orders

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import order.model.ClientOrderAcceptedIcebergData
import payment3.PaymentState

/**
 * The driver card at the top of the order-accepted list: the driver's name, car and plate, and the
 * online-bank button text when the card asks for it. Its height is reported to the listener, as the
 * collapsed bottom sheet shows this card.
 */
class OrderAcceptedIcebergAdapter(
    val orderId: String,
    private val onlineBankInteractor: PaymentState,
    private val listener: OrderAcceptedAdapter.Listener,
    val tankerEnabled: Boolean
) : AdapterDelegate<MutableList<Any>>() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean = items[position] is ClientOrderAcceptedIcebergData

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setOnClickListener { listener.onPrimaryClick() }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(items: MutableList<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val data = items[position] as ClientOrderAcceptedIcebergData
        val driver = data.driverData
        val bank = onlineBankInteractor.buttonText.takeIf { data.showOnlineBankButton }
        (holder.itemView as TextView).text = listOfNotNull(driver.userName, driver.carInfo ?: driver.carName, driver.carGosNomer, bank)
            .filter { it.isNotBlank() }.joinToString("\n")
        holder.itemView.post { reportHeight(holder.itemView.height) }
    }

    private var reportedHeight = -1

    // The listener hears of the card's height only when it changes, not on every rebind.
    private fun reportHeight(height: Int) {
        if (height > 0 && height != reportedHeight) {
            reportedHeight = height
            listener.onContentHeightChanged(height)
        }
    }
}
