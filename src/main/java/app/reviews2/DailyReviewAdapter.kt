/*
 * Displays a list of ReviewItem entries in a RecyclerView, one rating_item row per entry showing
 * avatar, username, star rating and optional HTML-formatted text. setReviews swaps the list
 * without notifying the view, so callers follow it with reload for a full redraw or
 * notifyReviewsInserted for an appended range.
 */
package app.reviews2

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.camera.image.ImageFileUtils
import app.reviews.ReviewItem
import app.ui.binding8.RatingItemBinding
import com.obsazo.taxi.rides.core.common.extensions.bind

class DailyReviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 before setReviews. It is replaced by reference, so
     * later changes the caller makes to that list show up on the next bind.
     */
    private var reviews = ArrayList<ReviewItem>()

    /**
     * Only signals the range to RecyclerView, so the items must already be in the list given to
     * setReviews; for example, a second page of five after five items is startIndex 5, count 5.
     */
    fun notifyReviewsInserted(startIndex: Int, count: Int) {
        notifyItemRangeInserted(startIndex, count)
    }

    private inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = itemView.bind<RatingItemBinding>()

        private fun bindReviewText(review: ReviewItem) {
            // Rows are recycled, so the subtitle visibility is set in both branches; otherwise a
            // row that showed text before would keep the old subtitle.
            if (review.text.isNotEmpty()) {
                val cleanedText = Html.fromHtml(review.text).trim()
                binding.subtitleText.text = cleanedText
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = View.GONE
            }
        }

        fun bindReview(review: ReviewItem?) {
            // A null item binds nothing, which leaves the recycled row's previous contents in
            // place.
            review ?: return
            with(review) {
                ImageFileUtils.loadImage(binding.iconImage, clientData.avatarMedium)
                binding.titleText.text = clientData.username
                binding.ratingBar.rating = rating

                bindReviewText(review)
            }
        }
    }

    fun setReviews(reviews: ArrayList<ReviewItem>) {
        this.reviews = reviews
    }

    fun reload() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = reviews.size

    /**
     * The cast holds because onCreateViewHolder ignores viewType and only creates
     * ReviewViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ReviewViewHolder).bindReview(reviews[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rating_item, parent, false)
        return ReviewViewHolder(view)
    }
}
