/*
 * Binds tax entries the same way PriceAdapter binds prices, reusing its holder and the two-line
 * platform layout. Only the source list type differs.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.data.TaxData

/**
 * The taxes of an order as price rows, like [PriceAdapter], for the order's own copy of TaxData.
 */
class TaxAdapter(
    private val taxes: List<TaxData>,
    private val priceGenerator: CurrencyFormatter,
    private val currency: String?
) : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    override fun getItemCount(): Int = taxes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceAdapter.PriceViewHolder =
        PriceAdapter.PriceViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    /**
     * Shows the label as the title and formats the amount with the formatter's default fraction
     * digits.
     */
    override fun onBindViewHolder(holder: PriceAdapter.PriceViewHolder, position: Int) {
        val tax = taxes[position]
        holder.title.text = tax.label
        holder.amount.text = priceGenerator.formatPriceInCurrency(tax.amount, currency, priceGenerator.getDefaultFractionDigits())
    }
}
