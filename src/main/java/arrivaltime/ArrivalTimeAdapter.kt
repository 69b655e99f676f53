/*
 * Shows each ArrivalTime as a button in a RecyclerView and reports the chosen time to a callback.
 * onCreateViewHolder inflates the single_button layout and builds a holder, which binds the layout
 * once and sets up a debounced click. onBindViewHolder then only sets the label and width. The
 * click handler looks up etaData at the holder's current adapter position when it fires, so no
 * item is captured at bind time.
 */
package arrivaltime

import app.common.inflateView
import app.common.setDebouncedClickListener
import app.ui.binding8.SingleButtonBinding

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsazo.taxi.rides.R

class ArrivalTimeAdapter(
    private val highlightRecommended: Boolean,
    private val etaData: List<ArrivalTime>,
    private val onEtaSelectedListener: (Int) -> Unit,

    ) : RecyclerView.Adapter<ArrivalTimeAdapter.ArrivalTimeViewHolder>() {

    override fun getItemCount(): Int = etaData.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ArrivalTimeAdapter.ArrivalTimeViewHolder {
        val view = parent.inflateView(R.layout.single_button)
        return ArrivalTimeViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ArrivalTimeAdapter.ArrivalTimeViewHolder,
        position: Int
    ) {
        holder.bind(etaData[position])
    }

    inner class ArrivalTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: SingleButtonBinding = SingleButtonBinding.bind(itemView)
        init {
            binding.checkoutButton.setDebouncedClickListener {
                // The callback receives the integer time, not the display text.
                onEtaSelectedListener(etaData[bindingAdapterPosition].time)
            }
        }


        fun bind(etaValue: ArrivalTime) {
            with(binding.checkoutButton) {
                text = etaValue.text

                // With highlightRecommended set, every button fills the row width; otherwise each
                // button is only as wide as its label.
                layoutParams = if (highlightRecommended) {
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
    }
}
