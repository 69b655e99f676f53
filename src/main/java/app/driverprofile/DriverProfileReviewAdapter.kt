/*
 * Binds a list of ReviewItem objects to recycled review rows. getView inflates a row once, caches
 * its child views in a ViewHolder stored as the row's tag, and then fills the avatar, username,
 * rating and comment from the item at that position. It hides the comment when the comment is
 * blank and hides the first row entirely.
 */
package app.driverprofile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import app.camera.image.ImageFileUtils
import app.reviews.ReviewItem
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.ui.rating.RatingBar
import logging.Logger as Logger2

class DriverProfileReviewAdapter(private val arrayData: ArrayList<ReviewItem>) : BaseAdapter() {

    override fun getItem(index: Int): ReviewItem {
        return arrayData[index]
    }

    override fun getCount(): Int {
        return arrayData.size
    }

    /**
     * Uses the position as the id, so an item's id changes when items before it are inserted or
     * removed.
     */
    override fun getItemId(index: Int): Long {
        return index.toLong()
    }

    override fun getView(index: Int, view: View?, parent: ViewGroup): View? {
        var convertView = view
        val holder: ViewHolder
        // A null view means there is nothing to recycle, so a row is inflated and its children are
        // cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.context).inflate(R.layout.listview_review_item, parent, false)
            holder = ViewHolder()
            holder.rootView = convertView.findViewById(R.id.listView_review_rootView)
            holder.avatarView = convertView.findViewById<View>(R.id.listView_review_avatar_view) as ImageView
            holder.nameView = convertView.findViewById<View>(R.id.listView_review_name_tv) as TextView
            holder.ratingBar = convertView.findViewById<View>(R.id.listView_review_ratingBar) as RatingBar
            holder.commentView = convertView.findViewById<View>(R.id.listView_review_comment_tv) as TextView
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // Any exception while binding is only logged, and the row is returned bound as far as it
        // got.
        try {
            val mListViewItem = getItem(index)
            val review = holder.rootView
            if (review != null) {
                // Visibility is set on every bind, not only hidden for position 0, because a
                // recycled row that once showed position 0 must be made visible again.
                var visibility = 0
                if (index == 0) {
                    visibility = GONE
                }
                review.visibility = visibility
            }
            val avatarView = holder.avatarView
            if (avatarView != null) {
                ImageFileUtils.loadImage(avatarView, mListViewItem.clientData.avatar)
            }
            val nameView = holder.nameView
            if (nameView != null) {
                nameView.text = mListViewItem.clientData.username
            }
            val ratingBar = holder.ratingBar
            if (ratingBar != null) {
                ratingBar.rating = mListViewItem.rating
            }
            val comment = mListViewItem.text
            // Skip leading and trailing whitespace to tell whether the comment has any text
            var startPos = 0
            var endPos = comment.length - 1
            var still = false
            var ch: Int
            // Characters at or below the space code count as blank. For example, "  ok " ends with
            // startPos 2 and endPos 3, and "   " ends with startPos 3, past endPos 2. An empty
            // comment never enters the loop.
            while (startPos <= endPos) {
                ch = if (!still) startPos else endPos
                val match = comment[ch].toInt() <= ' '.toInt()
                if (!still) {
                    if (!match) still = true else startPos++
                } else {
                    if (!match) break
                    endPos--
                }
            }
            // A non-empty trimmed range shows the comment with its untrimmed text; otherwise the
            // view is hidden so that a recycled row drops an older comment.
            if (comment.subSequence(startPos, endPos + 1).toString().length > 0) {
                val commentText = holder.commentView
                if (commentText != null) {
                    commentText.visibility = VISIBLE
                }
                val commentText2 = holder.commentView
                if (commentText2 != null) {
                    commentText2.text = mListViewItem.text
                }
            } else if (holder.commentView != null) {
                val text = holder.commentView
                if (text != null) {
                    text.visibility = GONE
                }
            }
        } catch (e: Exception) {
            Logger2.debug(e)
        }

        return convertView
    }

    /**
     * Always reports non-empty, whatever getCount returns.
     */
    override fun isEmpty(): Boolean {
        return false
    }

    class ViewHolder {
        var avatarView: ImageView? = null
        var nameView: TextView? = null
        var commentView: TextView? = null
        var ratingBar: RatingBar? = null
        var rootView: View? = null
    }

    companion object {
        /**
         * These match the values of View.GONE and View.VISIBLE.
         */
        private const val GONE = 8
        private const val VISIBLE = 0
    }
}
