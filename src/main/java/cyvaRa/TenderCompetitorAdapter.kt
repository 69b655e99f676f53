/*
 * Shows TenderCompetitor avatars in a RecyclerView, where ListAdapter and the diff callback work
 * out row changes when a new list is submitted. Each row inflates item_tender_competitor. Binding
 * loads the avatar image and gives the avatar view fresh square layout params sized from a
 * dimension resource. The Context passed in is used only to read those dimensions.
 */
package cyvaRa

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.obsazo.taxi.rides.R
import app.camera.image.ImageFileUtils

class TenderCompetitorAdapter(private val context: Context): ListAdapter<TenderCompetitor, TenderCompetitorAdapter.TenderCompetitorViewHolder>(TenderCompetitorDiffCallback()) {

    override fun onBindViewHolder(holder: TenderCompetitorViewHolder, position: Int) =
        bindCompetitor(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TenderCompetitorViewHolder =
        TenderCompetitorViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tender_competitor, parent, false)
        )

    fun bindCompetitor(holder: TenderCompetitorViewHolder, position: Int) {
        ImageFileUtils.loadImage(holder.avatarView, getItem(position)?.avatarUrl)
        val size = context.resources.getDimension(R.dimen.intrinsic_height).toInt()
        val layoutParams = RelativeLayout.LayoutParams(size, size)
        // The first item gets no margins and every later item gets a start margin that spaces the
        // avatars. New params are built on each bind, so a recycled view never keeps a margin from
        // its old position.
        when {
            position > 0 -> layoutParams.setMarginStart(context.resources.getDimension(R.dimen.lower_xl).toInt())
            else -> layoutParams.setMargins(0, 0, 0, 0)
        }
        holder.avatarView.layoutParams = layoutParams
    }



    inner class TenderCompetitorViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(R.id.iv_tender_competitor_avatar)
    }

    private class TenderCompetitorDiffCallback : DiffUtil.ItemCallback<TenderCompetitor>() {
        override fun areItemsTheSame(
            oldItem: TenderCompetitor,
            newItem: TenderCompetitor,
        ): Boolean = oldItem.userId == newItem.userId

        override fun areContentsTheSame(
            oldItem: TenderCompetitor,
            newItem: TenderCompetitor,
        ): Boolean = oldItem == newItem

    }
}
