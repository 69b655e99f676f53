/*
 * Plain holder for the empty-state view; it keeps no state and binds no data.
 */
package cities

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
