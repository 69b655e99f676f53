/*
 * Shows a ride's details to a driver. It inflates a view binding, has a component built from the
 * launch extras inject a presenter, and hands itself to that presenter as RideDetailsView. The
 * presenter then drives the screen through the view methods: setting texts, toggling sections,
 * attaching adapters, and placing markers, camera moves or a route on the map. The map arrives
 * asynchronously through an Rx subscription, and route markers are requested only once it is
 * ready. Teardown disposes that subscription and detaches the presenter, and the component is
 * cleared only when the activity is really finishing.
 */
package com.obsazo.taxi.rides.ui.driver.orderDetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import adapters.PriceAdapter as PhotoAdapter
import adapters.RouteAdapter as StopAdapter
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.map.delegate.MapDelegate
import com.obsazo.taxi.rides.core.map.ui.MapFragment
import com.obsazo.taxi.rides.core.ui.VerticalLayoutManager
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import com.google.android.flexbox.FlexboxLayoutManager
import app.common.setPaddingTop
import app.common.setVisibleOrGone
import app.ui.binding8.RideDetailsBinding
import app.component.AppComponentHolder
import app.ui.support.Padding
import app.camera.image.ImageFileUtils
import javax.inject.Inject
import app.ui.label.LabelAdapter
import com.obsazo.taxi.rides.core.data.data.label.LabelData
import logging.Logger
import ride.details.RideDetailsPresenter as OrderDetailsPresenter
import ride.details.RideDetailsPresenter
import ride.details.RideDetailsView
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DriverOrderDetailsActivity : AbstractionAppCompatActivity(), RideDetailsView {

    @Inject
    lateinit var presenter: RideDetailsPresenter

    @Inject
    lateinit var presenterFactory: OrderDetailsPresenter

    private val disposables = CompositeDisposable()

    private lateinit var map: MapDelegate
    private lateinit var binding: RideDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the content draw behind the system bars; setupInsets below gives that space back
        // with top padding and a bottom margin.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = RideDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupInsets()
        updateKeepScreenOn()

        setupToolbar()
        setupMap()
        // presenter is a lateinit set only by the injection in initLayout, so that injection must
        // have happened before this line or the access throws.
        presenter.attachView(this)
        presenter.onCreate()

        setupRecyclerViews()
        setupClickListeners()
    }

    /**
     * The presenter gets its destroy callback first; disposing afterwards ends the map
     * subscription, so onMapReady cannot run once the screen is gone.
     */
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()

        disposables.dispose()
        presenter.detachView()
    }

    /**
     * During a recreation such as rotation isFinishing is false, so the component is kept and only
     * dropped when the activity leaves for good.
     */
    override fun releaseResources() {
        if (isFinishing) {
            AppComponentHolder.clearBundleComponent()
        }
    }

    /**
     * The component is looked up from the intent extras, which carry the "order" string put there
     * by start.
     */
    override fun initLayout() {
        AppComponentHolder
            .getBundleComponent(intent?.extras)
            .inject(this)
    }

    private fun onMapReady(mapDelegate: MapDelegate) {
        // map is assigned only here, and addMarker, moveCamera and showRoute all read it, so they
        // must not be reached before the map is ready; route markers are requested only after this
        // assignment for that reason.
        map = mapDelegate
        map.active = false

        presenter.loadRouteMarkers()
    }

    private fun setupInsets() = binding.apply {
        // Pads the content below the status bar and lifts the support button above the navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPaddingTop(inset.top)

            (binding.orderDetailsSupport.layoutParams as ViewGroup.MarginLayoutParams).let { lp ->
                lp.bottomMargin = inset.bottom + resources.getDimensionPixelSize(R.dimen.margin_sm)
                binding.orderDetailsSupport.layoutParams = lp
            }
            // Consuming the insets stops them from reaching child views, so they are not applied a
            // second time.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupClickListeners() {
        binding.orderDetailsButtonCall.setOnClickListener { presenter.checkCallAvailability() }
        binding.orderDetailsSupport.setOnClickListener { presenter.onSupportClicked() }
    }

    private fun setupRecyclerViews() {
        // Both vertical lists have their own scrolling turned off. The labels use a flexbox
        // manager so that items wrap onto new rows.
        binding.stopsList.layoutManager =
            VerticalLayoutManager(this).apply { setScrollEnabled(false) }
        binding.orderDetailsLabels.layoutManager =
            FlexboxLayoutManager(this)

        binding.historyList.layoutManager =
            VerticalLayoutManager(this).apply { setScrollEnabled(false) }
    }

    private fun setupMap() {
        // This cast throws if the layout has no MapFragment with the id map.
        val fragment = supportFragmentManager.findFragmentById(R.id.map) as MapFragment
        // Map errors are only logged. The subscription is kept in disposables so that onDestroy
        // can dispose it.
        disposables.add(fragment.observeMap().subscribe(
            { onMapReady(it) },
            { Logger.e(it) }
        ))
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }
    }

    override fun setDriverName(name: String) {
        binding.timeText.text = name
    }

    override fun setDescription(text: String?) {
        binding.orderDetailsDescription.text = text
    }

    override fun showPhotos() {
        binding.orderDetailsTaxGroup.setVisibleOrGone(true)
    }

    override fun showNoteSection() {
        binding.orderDetailsRatingLayout.setVisibleOrGone(true)
    }

    override fun showLabelList() {
        binding.orderDetailsLabels.setVisibleOrGone(true)
    }

    override fun setActivityText(text: String) {
        binding.titleText.text = text
    }

    override fun setTitle(text: String?) {
        binding.subtitleText.text = text
    }

    override fun hideLabelList() {
        binding.orderDetailsLabels.setVisibleOrGone(false)
    }

    override fun addMarker(location: Location, icon: Int) {
        // The icon resource id doubles as the marker id, so markers with the same icon share one
        // id. The !! throws if the id does not resolve to a drawable.
        map.addMarker(icon.toString(), location, ContextCompat.getDrawable(this, icon)!!)
    }

    override fun showDescription() {
        binding.orderDetailsDescription.setVisibleOrGone(true)
    }

    override fun setAddress(text: String?) {
        binding.distanceText.text = text
    }

    override fun setPhotoAdapter(adapter: PhotoAdapter) {
        binding.historyList.adapter = adapter
    }

    override fun openUrl(url: String) {
        ImageFileUtils.loadImage(binding.orderDetailsAvatar, url)
    }

    override fun close() {
        finish()
    }

    override fun setLabels(labels: List<LabelData>) {
        binding.orderDetailsLabels.adapter = LabelAdapter.create(labels)
    }

    override fun hidePhotos() {
        binding.orderDetailsTaxGroup.setVisibleOrGone(false)
    }

    override fun moveCamera(location: Location, zoom: Float) {
        map.moveCameraTo(location, zoom)
    }

    override fun setNote(text: String?) {
        binding.costText.text = text
    }

    override fun hideNote() {
        binding.orderDetailsRatingLayout.setVisibleOrGone(false)
    }

    override fun setSupportEnabled(enabled: Boolean) {
        binding.orderDetailsButtonCall.setVisibleOrGone(enabled)
    }

    override fun hideDescription() {
        binding.orderDetailsDescription.setVisibleOrGone(false)
    }

    override fun setLabelAdapter(adapter: StopAdapter) {
        binding.stopsList.adapter = adapter
    }

    override fun showRoute(locations: List<Location>) {
        // Posting defers the zoom until the map view has been laid out, because fitting points
        // into padded bounds needs the view's size; the padding is 50 on each side.
        map.view.post {
            map.zoomToPoints(
                locations,
                Padding(50, 50, 50, 50)
            )
        }
    }

    companion object {
        fun start(context: Context, order: String) {
            Intent()
                .apply {
                    putExtra("order", order)
                    // A non-activity context requires FLAG_ACTIVITY_NEW_TASK to start an activity.
                    // CLEAR_TOP removes any activities above an existing instance of this screen
                    // in its task.
                    setClass(context.applicationContext, DriverOrderDetailsActivity::class.java)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                .also { context.startActivity(it) }
        }
    }
}
