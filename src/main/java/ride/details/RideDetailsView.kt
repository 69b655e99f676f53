/*
 * Lists what the ride details presenter can ask of its screen. That covers map calls for the
 * camera, markers and route, setters and show or hide calls for the title, description, note,
 * labels and photos, plus closing the screen or opening a URL. The presenter sets content before
 * calling the matching show method, and it hides sections whose data is missing.
 */
package ride.details

import adapters.RouteAdapter as LabelAdapter
import adapters.PriceAdapter as PhotoAdapter
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.data.data.label.LabelData as RideLabel

interface RideDetailsView {
    fun moveCamera(location: Location, zoom: Float)
    fun addMarker(location: Location, icon: Int)
    fun showRoute(locations: List<Location>)

    fun setTitle(title: String?)
    fun setAddress(address: String?)
    fun setActivityText(text: String)
    fun setDescription(description: String?)
    fun setDriverName(name: String)
    fun setNote(note: String?)
    fun setLabels(labels: List<RideLabel>)
    fun setLabelAdapter(adapter: LabelAdapter)
    fun showDescription()
    fun hideDescription()
    fun showNoteSection()
    fun hideNote()
    fun showLabelList()
    fun hideLabelList()
    fun setSupportEnabled(enabled: Boolean)
    fun hidePhotos()
    fun showPhotos()
    fun setPhotoAdapter(photoAdapter: PhotoAdapter)

    fun close()
    fun openUrl(url: String)
}
