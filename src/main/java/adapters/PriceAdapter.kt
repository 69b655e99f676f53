/*
 * Shows a fixed list of price entries in the platform's two-line list item, the label on the first
 * line and the formatted amount on the second. The list, formatter and currency are set once in
 * the constructor, and the row count always equals the list size.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.core.data.CurrencyFormatter
import com.obsazo.taxi.rides.core.data.data.TaxData

/**
 * The price rows of an order (fare, taxes, fees): each row its title and its amount in the
 * order's currency.
 */
class PriceAdapter(
    private val prices: List<TaxData>,
    private val priceGenerator: CurrencyFormatter,
    private val currency: String?
) : RecyclerView.Adapter<PriceAdapter.PriceViewHolder>() {

    /**
     * Looks up the platform ids text1 and text2, so it only works with views inflated from
     * simple_list_item_2 or a layout with the same ids.
     */
    class PriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(android.R.id.text1)
        val amount: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun getItemCount(): Int = prices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder =
        PriceViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        val price = prices[position]
        holder.title.text = price.label
        // Uses the formatter's own default number of fraction digits, and passes a null currency
        // on to it unchanged.
        holder.amount.text = priceGenerator.formatPriceInCurrency(price.amount, currency, priceGenerator.getDefaultFractionDigits())
    }
}
