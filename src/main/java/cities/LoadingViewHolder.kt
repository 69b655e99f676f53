/*
 * Plain holder for the loading view; it keeps no state and binds no data.
 */
package cities

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
