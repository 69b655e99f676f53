package rating

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.camera.image.ImageFileUtils
import app.reviews.ReviewItem
import app.ui.binding8.RatingItemBinding
import com.obsazo.taxi.rides.R

/**
 * The passengers' reviews on the rating screen: avatar, name, stars and text, the text line
 * hidden when a review has none. It shows the list it is given, as the presenter fills it.
 */
class RatingAdapter(private val reviews: ArrayList<Any>) : RecyclerView.Adapter<RatingAdapter.ReviewHolder>() {

    class ReviewHolder(val binding: RatingItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount(): Int = reviews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ReviewHolder(RatingItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.rating_item, parent, false)))

    override fun onBindViewHolder(holder: ReviewHolder, position: Int) {
        val review = reviews[position] as? ReviewItem ?: return
        with(holder.binding) {
            ImageFileUtils.loadImage(iconImage, review.clientData.avatarMedium)
            titleText.text = review.clientData.username
            ratingBar.rating = review.rating
            subtitleText.text = review.text.trim()
            subtitleText.visibility = if (review.text.isBlank()) View.GONE else View.VISIBLE
        }
    }
}
