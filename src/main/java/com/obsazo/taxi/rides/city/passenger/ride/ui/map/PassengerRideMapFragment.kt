/*
 * Shows the passenger ride map. Dependencies are injected on attach. Once the view exists, the
 * fragment observes the map view model's command queue and then starts the view model. On each
 * emission it empties the queue and passes each command to handleCommand.
 */
package com.obsazo.taxi.rides.city.passenger.ride.ui.map

import android.content.res.Resources
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.obsazo.taxi.rides.core.common.base.BaseFragment
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import com.obsazo.taxi.rides.core.common.mvvm.viewModels
import di.mapComponent
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag
import javax.inject.Inject
import app.ui.support.Padding as MapPadding
import passengerride.R
import text.render.ValueProvider
import ridemap.RideMapViewModel

class PassengerRideMapFragment :
    BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_passenger_map

    @Inject
    internal lateinit var viewModelProvider: ValueProvider<RideMapViewModel>

    private val viewModel by viewModels<RideMapViewModel> { viewModelProvider }

    private val disposables = DisposableBag()

    // Padding scaled by the screen density
    private val mapPadding by lazy {
        // Uses the system display density. At density 2.0 the four values are 50, 240, 80 and 240
        // px, and the vertical value fills the second and fourth arguments.
        val density = Resources.getSystem().displayMetrics.density
        val padV = (120 * density).toInt()
        MapPadding((25 * density).toInt(), padV, (40 * density).toInt(), padV)
    }

    override fun onAttach(context: Context) {
        // Must run before viewModel is first read, because its factory uses the lateinit
        // viewModelProvider.
        mapComponent(this).inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.viewCommands.observe(viewLifecycleOwner, Observer {
            // Drain every queued command
            while (true) {
                // poll gives null once the queue is empty, which ends the loop. A null emission
                // ends it at once.
                val viewCommand = it?.poll() ?: break
                handleCommand(viewCommand)
            }
        })

        viewModel.start()

    }


    private fun handleCommand(viewCommand: ViewCommand) {
        when (viewCommand) {


        }
    }


    companion object

}
