package com.obsazo.taxi.rides.core.map.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.map.MapController
import app.map.OsmMapAdapter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView

/**
 * The map the screens embed: an osmdroid map with multi-touch, zoom 2 to 18 and no zoom buttons, handed to
 * the screen as a [MapController] once its view exists.
 */
class MapFragment : Fragment() {

    private val mapController = BehaviorSubject.create<MapController>()
    private var mapView: MapView? = null
    private var currentMap: MapController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tiles are cached under the app's private files directory.
        Configuration.getInstance().osmdroidBasePath = requireContext().filesDir
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context).apply {
            setMultiTouchControls(true)
            setTileSource(TileSourceFactory.MAPNIK)
            minZoomLevel = 2.0
            maxZoomLevel = 18.0
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        }.also { mapView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapController.onNext(OsmMapAdapter(view as MapView).also { currentMap = it })
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mapView?.onDetach()
        mapView = null
        currentMap = null
        super.onDestroyView()
    }

    /** The controller of the current map view: the latest at once, then each after the view is made again. */
    fun observeMap(): Observable<MapController> = mapController.filter { it === currentMap }
}
