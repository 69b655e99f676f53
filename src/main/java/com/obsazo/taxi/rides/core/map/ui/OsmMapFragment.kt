/*
 * Shows an osmdroid map in a fragment. onCreate sets the global tile disk cache size and points
 * its base path at the app's files directory, onViewCreated configures gestures, tiles, zoom range
 * and destroy mode, and onPause/onResume pass the lifecycle on to the map view. newInstance
 * carries the destroy-mode flag in the arguments bundle.
 */
package com.obsazo.taxi.rides.core.map.ui

import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.map.R
import com.obsazo.taxi.rides.core.map.databinding.MapFragmentOsmdroidBinding
import org.osmdroid.config.Configuration
import org.osmdroid.views.CustomZoomButtonsController

class OsmMapFragment : Fragment(R.layout.map_fragment_osmdroid) {

    private val binding by ViewBindingDelegate(this, MapFragmentOsmdroidBinding::class)
    /**
     * This is null when the fragment was made without newInstance or the argument is not a
     * Boolean, and onViewCreated then uses false.
     */
    private val destroyMode by lazy { arguments?.get(ARG_DESTROY_MODE) as? Boolean }

    companion object {
        private const val ARG_DESTROY_MODE = "ARG_DESTROY_MODE"

        fun newInstance(destroyBoolean: Boolean) =
            OsmMapFragment().apply { arguments = bundleOf(ARG_DESTROY_MODE to destroyBoolean) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cache is capped at 100 MiB (104,857,600 bytes), and trimming brings it back to 80
        // MiB.
        Configuration.getInstance().tileFileSystemCacheMaxBytes = 100L * 1024 * 1024
        Configuration.getInstance().tileFileSystemCacheTrimBytes = 80L * 1024 * 1024
        Configuration.getInstance().apply {
            osmdroidBasePath = context?.filesDir
        }
    }

    override fun onPause() {
        binding.map.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.map.setMultiTouchControls(true)
        binding.map.setTileSource(TileSourceFactory.DEFAULT_TILE_SOURCE)
        binding.map.setMinZoomLevel(2.0)
        binding.map.setMaxZoomLevel(18.0)
        // The zoom buttons are hidden, so zooming is by the multitouch gestures enabled above.
        binding.map.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        binding.map.setDestroyMode(destroyMode ?: false)
    }
}
