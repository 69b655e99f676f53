/*
 * List adapter that renders each CityData as a row with the city name and a "region, country"
 * subtitle. Rows are recycled through convertView, and a ViewHolder kept in the view tag avoids
 * repeated view lookups. The backing list is held by reference, so rows show whatever it contains
 * at render time.
 */
package citychoice

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.city.CityData
import app.config3.TimeoutConfig
import logging.Logger as Logger2

class CityListAdapter(
    private val context: Context,
    private val arrayData: ArrayList<CityData>
) : BaseAdapter() {

    inner class ViewHolder {
        var nameView: TextView? = null
        var regionView: TextView? = null
    }

    override fun getItem(position: Int): CityData {
        return arrayData[position]
    }

    override fun getCount(): Int {
        return arrayData.size
    }

    /**
     * Row ids are simply positions, so a city's id changes when the list is reordered or refilled.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val viewHolder: ViewHolder?
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.item_city, null)
            viewHolder = ViewHolder()
            viewHolder.nameView = convertView.findViewById<View>(R.id.name_view) as TextView
            viewHolder.regionView = convertView.findViewById<View>(R.id.region_view) as TextView
            convertView.tag = viewHolder
        } else {
            // The safe cast yields null for a recycled view tagged with something else, and the
            // null-safe writes below then leave that row's text unchanged.
            viewHolder = convertView.tag as? ViewHolder
        }
        try {
            val city = getItem(position)
            viewHolder?.nameView?.text = city.name
            // Cleared first so a recycled row never keeps the previous city's subtitle when this
            // city has no region.
            viewHolder?.regionView?.text = ""
            city.region?.let { region ->
                val subtitle = StringBuilder(region.name ?: "")
                city.country?.let { country ->
                    subtitle.append(", ").append(country.name)
                }
                viewHolder?.regionView?.text = subtitle.toString()
            }
        } catch (ex: Exception) {
            Logger2.d(ex)
            // Errors while binding are logged and the row is returned as it stands, unless
            // TimeoutConfig is enabled, in which case they are rethrown.
            if (TimeoutConfig.INSTANCE.isEnabled()) {
                throw ex
            }
        }
        return convertView
    }

}
