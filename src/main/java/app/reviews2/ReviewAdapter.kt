/*
 * Shows DailyReview cards in a RecyclerView and can add one loader footer row after them. The list
 * goes through ListAdapter diffing, where reviews count as the same item when their date strings
 * match. When footerVisible is true and the list is not empty, getItemCount adds one slot and
 * getItemViewType marks that last slot as the footer. Each card holder keeps its own
 * DailyReviewAdapter and shows at most MAX_PHOTO_COUNT photos until the status text is tapped. The
 * footer holder passes its visibility to the setScrollEnabled callback given to the constructor.
 */
package app.reviews2

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.normalize
import app.reviews.DailyReview
import app.ui.binding8.CardListBinding2
import app.ui.binding8.LoaderFrameBinding
import app.util.DateUtils
import com.obsazo.taxi.rides.core.common.extensions.bind
import kotlin.math.abs

class ReviewAdapter(
    private val setScrollEnabled: (Boolean) -> Unit,
) : ListAdapter<DailyReview, RecyclerView.ViewHolder>(ReviewDiffCallback()) {

    /**
     * Each call to bind sets the visibility of every view it touches in both branches, so a
     * recycled holder keeps no stale visibility from an earlier review.
     */
    private inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: CardListBinding2 = bind(CardListBinding2::class, itemView)
        /**
         * One nested adapter per holder, reused each time the holder is bound to another review.
         */
        private val photoAdapter = DailyReviewAdapter()
        private val context: Context = itemView.context

        /**
         * This is only called when items exceed MAX_PHOTO_COUNT, so the quantity is positive. For
         * example, 8 items gives 3. If the plural resource is missing, it falls back to a plain
         * string.
         */
        private fun moreItemsText(context: Context, review: DailyReview): String {
            return try {
                context.resources.getQuantityString(
                    R.plurals.day_reviews_more_items,
                    review.items.size - MAX_PHOTO_COUNT,
                    review.items.size - MAX_PHOTO_COUNT
                ).normalize()
            } catch (e: Resources.NotFoundException) {
                context.getString(R.string.day_photos_more_items)
            }
        }

        /**
         * The diff arrives already made absolute, so the sign of ratingDiff picks the string. For
         * example, -1.5 becomes "1,5" in the negative string, replacing KEY_DIFF.
         */
        private fun ratingDiffText(review: DailyReview, diff: String): String {
            return try {
                if (review.ratingDiff > 0) {
                    context.resources.getString(R.string.day_reviews_has_positive_diff).replace(KEY_DIFF, diff)
                } else {
                    context.resources.getString(R.string.day_reviews_has_negative_diff).replace(KEY_DIFF, diff)
                }
            } catch (e: Resources.NotFoundException) {
                // The fallback text carries no sign, only the key string followed by the diff.
                context.getString(R.string.daylog_rating_diff_key) + " $diff"
            }
        }

        private fun itemsCountText(context: Context, review: DailyReview): String {
            val photoCount = review.items.size
            return try {
                context.resources.getQuantityString(R.plurals.day_reviews_count, photoCount, photoCount).normalize()
            } catch (e: Resources.NotFoundException) {
                "$photoCount ${context.getString(R.string.all_reviews_text)}"
            }
        }

        /**
         * Runs once per holder. With no item animator, reloads and inserts in the photo list are
         * not animated.
         */
        init {
            binding.recyclerView.adapter = photoAdapter
            binding.recyclerView.itemAnimator = null
        }

        private fun bindRatingDiff(review: DailyReview) {
            with(binding) {
                // Only an exact zero hides the amount. Any other value, positive or negative, is
                // shown.
                if (review.ratingDiff == 0f) {
                    amountText.isVisible = false
                } else {
                    // The value is made absolute and uses a comma as the decimal separator, so
                    // -0.5f becomes "0,5".
                    val diffText = ratingDiffText(review, abs(review.ratingDiff).toString().replace(".", ","))
                    amountText.text = diffText
                    amountText.isVisible = true
                }
            }
        }

        private fun bindPhotos(review: DailyReview) {
            with(binding) {
                val photos = review.items
                // Only the first photos are shown; the rest are revealed on tap.
                if (photos.size > MAX_PHOTO_COUNT) {
                    // subList is copied into a new ArrayList. For example, with 8 photos, 5 are
                    // shown and the status text counts the remaining 3.
                    val firstPhotos = photos.subList(0, MAX_PHOTO_COUNT)
                    photoAdapter.setReviews(ArrayList(firstPhotos))
                    photoAdapter.reload()
                    statusText.text = moreItemsText(context, review)
                    statusText.isVisible = true
                    // A tap swaps in the full list and reports only the tail as inserted. With 8
                    // photos, that is 3 items starting at position 5. Then the status text is
                    // hidden.
                    statusText.setOnClickListener {
                        photoAdapter.setReviews(photos)
                        photoAdapter.notifyReviewsInserted(MAX_PHOTO_COUNT, photos.size - MAX_PHOTO_COUNT)
                        statusText.isVisible = false
                    }
                } else {
                    // With MAX_PHOTO_COUNT photos or fewer, all are shown and there is no status
                    // text.
                    photoAdapter.setReviews(photos)
                    statusText.isVisible = false
                    photoAdapter.reload()
                }
            }
        }

        private fun bindOrderCount(review: DailyReview) {
            with(binding) {
                val numberOfRides = review.orderCount
                // A zero or negative ride count hides the subtitle.
                if (numberOfRides > 0) {
                    subtitleText.text = try {
                        context.resources.getQuantityString(
                            R.plurals.day_reviews_order_count,
                            numberOfRides,
                            numberOfRides
                        ).normalize()
                    } catch (e: Resources.NotFoundException) {
                        "$numberOfRides ${context.getString(R.string.day_reviews_order_count_free)}"
                    }
                    subtitleText.isVisible = true
                } else {
                    subtitleText.isVisible = false
                }
            }
        }

        private fun bindRating(review: DailyReview) {
            with(binding) {
                // With the flag off, the amount is hidden whatever ratingDiff holds.
                if (review.isRatingDiffShowEnabled) {
                    bindRatingDiff(review)
                } else {
                    amountText.isVisible = false
                }
            }
        }

        /**
         * dateText gets the item count text and titleText gets the date string.
         */
        fun bind(review: DailyReview) {
            with(binding) {
                bindPhotos(review)
                dateText.text = itemsCountText(context, review)
                titleText.text = review.date
                bindOrderCount(review)
                bindRating(review)
            }
        }
    }

    private inner class ReviewFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: LoaderFrameBinding = bind(LoaderFrameBinding::class, itemView)

        /**
         * The loader and the setScrollEnabled callback always receive the same value.
         */
        fun updateFooter(isVisible: Boolean) {
            with(binding) {
                loader.isVisible = isVisible
                setScrollEnabled(isVisible)
            }
        }
    }

    class ReviewDiffCallback : DiffUtil.ItemCallback<DailyReview>() {
        override fun areItemsTheSame(oldItem: DailyReview, newItem: DailyReview): Boolean {
            // Two reviews with the same date string are treated as one item, so the diff compares
            // their contents rather than inserting a new row.
            return oldItem.date == newItem.date
        }

        override fun areContentsTheSame(oldItem: DailyReview, newItem: DailyReview): Boolean {
            // Relies on DailyReview equality, so any field change rebinds the card.
            return oldItem == newItem
        }
    }


    companion object {

        private const val DEFAULT_VIEW_TYPE = 0
        private const val FOOTER_VIEW_TYPE = 1
        /**
         * Used both as the threshold for collapsing photos and as the split index for the first
         * visible photos.
         */
        private const val MAX_PHOTO_COUNT = 5
        /**
         * The token replaced by the formatted diff in the positive and negative diff strings.
         */
        private const val KEY_DIFF = "{diff}"
    }

    // Adds a loader row after the last item while the list is not empty.
    var footerVisible: Boolean = false

    /**
     * Only FOOTER_VIEW_TYPE inflates the loader layout. Any other type gets a card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == FOOTER_VIEW_TYPE) {
            ReviewFooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.loader_frame, parent, false)
            )
        } else {
            ReviewViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_list, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position check keeps the extra footer slot, at index currentList.size, from reading
        // past the list.
        if (holder is ReviewViewHolder && position < currentList.size) {
            holder.bind(currentList[position])
        } else if (holder is ReviewFooterViewHolder && currentList.isNotEmpty()) {
            holder.updateFooter(footerVisible)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is only at position currentList.size. For example, with 3 reviews and
        // footerVisible true, the count is 4 and position 3 is the footer.
        return if (!footerVisible || currentList.isEmpty() || position != currentList.size) {
            DEFAULT_VIEW_TYPE
        } else {
            FOOTER_VIEW_TYPE
        }
    }

    override fun getItemId(position: Int): Long {
        // The footer slot gets NO_ID. Reviews use their parsed date in milliseconds, or 0 when
        // parseDotDate returns null.
        return if (position >= currentList.size) {
            RecyclerView.NO_ID
        } else {
            DateUtils.parseDotDate(currentList[position].date)?.time ?: 0L
        }
    }

    override fun getItemCount(): Int {
        // Must match getItemViewType: the extra slot only exists when footerVisible is true and
        // the list is not empty.
        return if (footerVisible && currentList.isNotEmpty()) {
            super.getItemCount() + 1
        } else {
            super.getItemCount()
        }
    }

}
