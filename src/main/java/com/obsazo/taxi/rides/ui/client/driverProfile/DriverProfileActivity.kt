/*
 * Shows a driver's profile as a ListView. The list header holds the driver details and the call
 * button, and the footer holds a loader and an underlined link. initLayout builds the screen
 * component and injects the presenter. onCreate then builds the header and footer, passes the
 * saved state, start Intent and component to presenter.attach, uses the presenter's listModel as
 * the adapter, and calls onViewReady last. The presenter fills the screen through the show and set
 * methods, and both click targets are routed back to it by view id.
 */
package com.obsazo.taxi.rides.ui.client.driverProfile

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.obsazo.taxi.rides.ui.common.AbstractionAppCompatActivity
import databinding.DriverProfileBinding
import app.ui.binding8.LoaderBinding
import app.ui.binding8.RatingDetailsBinding
import app.component.AppComponentHolder
import app.driverprofile.DriverProfileComponent
import app.camera.image.ImageFileUtils
import javax.inject.Inject
import app.common.intOrZero
import app.common.setPaddingTop

/**
 * Driver Profile activity that displays driver information and ratings.
 *
 * <p>This activity presents driver details including profile picture, name, rating,
 * vehicle information, and a list shown below them.</p>
 *
 * <p>Features include:
 *     - Driver profile information display
 *     - List with a footer link
 *     - Call action button</p>
 *
 * @see DriverProfileContract.View for presenter interaction interface
 * @see DriverProfilePresenter for business logic implementation
 */
class DriverProfileActivity : AbstractionAppCompatActivity(), DriverProfileContract.View,
    View.OnClickListener {
    private var mainBinding: DriverProfileBinding? = null
    /**
     * Inflated on its own and added as the list header; its views are reached only through this
     * binding.
     */
    private var headerBinding: RatingDetailsBinding? = null
    /**
     * Inflated on its own and added as the list footer; it holds the loader view and the link
     * text.
     */
    private var footerBinding: LoaderBinding? = null

    @Inject
    lateinit var presenter: DriverProfileContract.Presenter

    /**
     * Kept so it can be passed to presenter.attach; releaseResources drops the reference.
     */
    private var subscription: DriverProfileComponent? = null

    override fun initLayout() {
        // Has to run before onCreate calls presenter.attach, because presenter is a lateinit
        // property.
        this.subscription =
            AppComponentHolder.appComponent.driverProfileComponent(DriverProfilePresenterFactory(this))
        subscription?.inject(this)
    }

    protected override fun releaseResources() {
        this.subscription = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        this.mainBinding = DriverProfileBinding.inflate(getLayoutInflater())
        setContentView(mainBinding?.getRoot())
        applyWindowInsets()

        mainBinding?.driverProfileToolbar?.setNavigationOnClickListener(View.OnClickListener { v: View? ->
            this.finish()
        })

        this.headerBinding = RatingDetailsBinding.inflate(this.getLayoutInflater())
        mainBinding?.listView?.addHeaderView(headerBinding?.getRoot())
        // The header height is known only after layout, so this listener measures it on the first
        // layout pass.
        headerBinding?.getRoot()?.getViewTreeObserver()?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Offsets the empty text and loader by half of the header height once it is laid out
                val headerHeight = if (this@DriverProfileActivity.headerBinding != null) this@DriverProfileActivity.headerBinding!!.getRoot()
                    .getHeight() / 2 else null
                // Example: a 600 px header gives an offset of 300. At density 2.75, 40 dp is 110
                // px, so the loader becomes 410 px tall with 300 px of top padding, and the empty
                // text also gets 300 px.
                val offset = headerHeight.intOrZero()
                // The density comes from the system resources, not from this activity's resources.
                val context = Resources.getSystem()
                val DP_TO_PX = (40 * context.getDisplayMetrics().density).toInt()
                val body = this@DriverProfileActivity.mainBinding
                if (body != null) {
                    body.emptyText.setPadding(0, offset, 0, 0)
                    val loader = body.loader
                    val loaderParams = loader.getLayoutParams()
                    if (loaderParams != null) {
                        loaderParams.height = offset + DP_TO_PX
                    }
                    loader.setLayoutParams(loaderParams)
                    loader.setPadding(0, offset, 0, 0)
                }
                // Removed after the first pass so that later layouts do not change the padding and
                // loader height again.
                this@DriverProfileActivity.headerBinding?.getRoot()?.getViewTreeObserver()?.removeOnGlobalLayoutListener(
                    this
                )
            }
        })

        this.footerBinding = LoaderBinding.inflate(this.getLayoutInflater())
        mainBinding?.listView?.addFooterView(footerBinding?.getRoot())

        headerBinding?.callButton?.setOnClickListener(this)
        val linkText = SpannableString(this.getString(R.string.view_more))
        // The span runs from 0 to the full length, so the whole link text is underlined.
        linkText.setSpan(UnderlineSpan(), 0, linkText.length, 0)
        footerBinding?.titleText?.setText(linkText)
        // The call button and the footer link both use this activity as their listener; onClick
        // tells them apart by view id.
        footerBinding?.titleText?.setOnClickListener(this)

        // Order matters here. attach receives the state and Intent first, then listModel is read
        // as the adapter, and onViewReady runs only after every view exists.
        presenter.attach(savedInstanceState, getIntent(), subscription)
        // The header and footer are already added, so the ListView shows them around this
        // adapter's rows.
        mainBinding?.listView?.setAdapter(presenter.listModel)
        presenter.onViewReady()
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.callButton -> presenter.onPrimaryClick()
            R.id.titleText -> presenter.onSecondaryClick()
        }
    }

    override fun showAvatar(url: String?) {
        if (headerBinding != null) {
            ImageFileUtils.loadImage(headerBinding!!.avatarImage, url)
        }
    }

    override fun close() {
        this@DriverProfileActivity.finish()
    }

    override fun showName(name: String?) {
        headerBinding?.nameText?.setText(name)
    }

    override fun showRating(rating: Float) {
        headerBinding?.ratingBar?.rating = rating
    }

    override fun setContentVisible(visible: Boolean) {
        // True shows the empty text view; false hides it with GONE, so it takes no space in the
        // layout.
        mainBinding?.emptyText?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun showRatingText(ratingTxt: String?) {
        headerBinding?.commentText?.setText(ratingTxt)
    }

    override fun setLoadingVisible(visible: Boolean) {
        mainBinding?.loader?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setActionVisible(visibility: Boolean) {
        headerBinding?.callButton?.setVisibility(if (visibility) View.VISIBLE else View.GONE)
    }

    override fun showPhoneNumber(phone: String?) {
        headerBinding?.plateText?.setText(phone)
    }

    /**
     * Null when the footer binding is missing; otherwise the loader view's visibility constant.
     */
    override val footerVisibility: Int?
        get() = footerBinding?.loaderView?.getVisibility()

    override fun setFooterLinkVisible(visible: Boolean) {
        footerBinding?.titleText?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun showCarColor(color: String?) {
        headerBinding?.carText?.setText(color)
    }

    override fun showCarModel(model: String?) {
        headerBinding?.statusText?.setText(model)
    }

    override fun setFooterVisible(visible: Boolean) {
        footerBinding?.loaderView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun showRideCount(rideCount: Int) {
        // Converted to String because TextView.setText(Int) would read the number as a string
        // resource id.
        headerBinding?.priceText?.setText(rideCount.toString())
    }

    override fun onDestroy() {
        // The presenter is released before the activity is torn down.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Copies the "type", "driver" and "offer" extras into the state before super is called.
        // Each one is copied only when present, so after recreation they are in the Bundle that
        // onCreate passes to presenter.attach.
        val data: Intent? = getIntent()
        if (data != null) {
            if (data.hasExtra("type")) {
                outState.putString("type", getIntent().getStringExtra("type"))
            }

            if (data.hasExtra("driver")) {
                outState.putString("driver", getIntent().getStringExtra("driver"))
            }

            if (data.hasExtra("offer")) {
                outState.putString("offer", getIntent().getStringExtra("offer"))
            }
        }
        super.onSaveInstanceState(outState)
    }

    private fun applyWindowInsets(): DriverProfileBinding? {
        // Returns the binding after the listener is registered, or null when no layout has been
        // inflated.
        return mainBinding?.let { bindingRef ->

            ViewCompat.setOnApplyWindowInsetsListener(bindingRef.getRoot()) { view: View?, windowInsets: WindowInsetsCompat? ->
                this.applyInsets(bindingRef, view, windowInsets)
            }
            return bindingRef;
        }
    }

    private fun applyInsets(
        bindingRef: DriverProfileBinding,
        view: View?,
        windowInsets: WindowInsetsCompat?
    ): WindowInsetsCompat {
        // Only the top system bar inset is used, as toolbar padding; returning CONSUMED keeps
        // child views from receiving the insets.
        val insets = windowInsets!!.getInsets(WindowInsetsCompat.Type.systemBars())

        bindingRef.driverProfileToolbar.setPaddingTop(insets.top)
        return WindowInsetsCompat.CONSUMED
    }

}
