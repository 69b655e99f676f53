/*
 * Shows the navigation drawer for one mode, taken from the "arg_mode" argument and defaulting to
 * "client". The drawer DI component is fetched or created per mode in onInitialize and removed in
 * onCleanup. The presenter is attached only between onResume and onPause, and it fills the drawer
 * through the DrawerView methods: sectors into a RecyclerView adapter, plus title, badge, profile
 * and social icons. Taps on the mode button, profile, sectors and social icons go back to the
 * presenter. A social tap then tries the app deeplink first and the web URL second.
 */
package com.obsazo.taxi.rides.ui.drawer

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.ride.api.Toggleable
import com.obsazo.taxi.rides.R
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.data.SocialNetwork
import com.obsazo.taxi.rides.core.data.data.appsectors.AppSectorData
import com.obsazo.taxi.rides.databinding.NavigationDrawerLayoutBinding
import com.obsazo.taxi.rides.ui.common.fragments.AbstractionFragment
import app.common.intDpToPx
import app.common.appendIfNotBlank
import app.common.appendSpanIfNotBlank
import app.common.getThemeColor
import app.common.loadRoundedImage
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.component.AppComponentHolder
import app.di.components.NavigationDrawerComponent
import com.obsazo.taxi.rides.ui.drawer.DrawerPresenter as NavigationDrawerPresenter
import app.di.factory.SectorAdapter
import javax.inject.Inject
import providers.DrawerComponentProvider
import app.ride.ui.RoundedTextSpan

class NavigationDrawerFragment : AbstractionFragment(), DrawerView {

    companion object {

        /**
         * The mode is stored in arguments so it survives fragment recreation and is read back
         * through the mode property.
         */
        fun newInstance(mode: String): NavigationDrawerFragment = NavigationDrawerFragment().apply {
            arguments = Bundle().apply { putString("arg_mode", mode) }
        }

    }

    private val binding: NavigationDrawerLayoutBinding by ViewBindingDelegate(this, NavigationDrawerLayoutBinding::class)

    /**
     * The adapter is nulled in onDestroyView so it does not outlive the view; the show methods use
     * ?. so calls made after that are ignored.
     */
    private var adapter: SectorAdapter? = null

    @Inject
    lateinit var presenter: NavigationDrawerPresenter

//region FRAGMENT LIFECYCLE

    override fun onCleanup() {
        // Removing the mode's entry pairs with getOrCreate in onInitialize, so the next instance
        // for this mode gets a fresh component.
        AppComponentHolder.instance.modeProvider.remove(mode)
    }

    override fun onInitialize() {
        // The cast throws ClassCastException if the provider returns another component type for
        // this mode.
        val component = DrawerComponentProvider.getOrCreate(AppComponentHolder.instance.modeProvider, mode) as NavigationDrawerComponent
        component.injectNavigationDrawer(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.navigation_drawer_layout, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is told to shut down only after the fragment's own onDestroy has run.
        presenter.onDestroy()
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Detaching before onPause keeps presenter updates made while paused from reaching the
        // view.
        presenter.detachView()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Insets are handled on the root view so the profile and social containers clear the
        // system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { insetsView, insets -> applyInsets(this, insetsView, insets) }

        adapter = SectorAdapter { sector -> onSectorSelected(this@NavigationDrawerFragment, sector) }

        with(binding.itemsList) {
            // Fixed size lets RecyclerView skip remeasuring itself when the sector items change.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@NavigationDrawerFragment.adapter
        }

        binding.navigationDrawerButtonMode.setDebouncedClickListener { onModeButtonClicked(this@NavigationDrawerFragment, it) }
        binding.navigationDrawerContainerProfile.setDebouncedClickListener { onProfileClicked(this@NavigationDrawerFragment, it) }
    }

//endregion

//region FRAGMENT ARCHITECTURE IMPLEMENTATION

    override fun showSectors(sectors: List<app.di.factory.AppSectorItem>) {
        adapter?.setItems(sectors)
    }

    override fun showTitle(text: String) {
        with(binding.navigationDrawerButtonMode) {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    override fun showSupportBadge(count: Int, type: String) {
        adapter?.setSupportBadge(count, type)
    }

    override fun showProfile(profile: DrawerDataSource.Profile) {
        // An avatarCheckStatus of 3 selects the banned styling: padding around the avatar and a
        // dedicated background.
        val isBanned = profile.avatarCheckStatus == 3
        val placeholderResId: Int = R.drawable.ic_avatart_placeholder
        val cornersSize = if (isBanned) requireContext().resources.getDimensionPixelSize(R.dimen.common_spacing_normal) else 0
        binding.navigationDrawerImageviewAvatar.loadRoundedImage(profile.avatarUrl, placeholderResId, paddingDp = cornersSize)
        if (isBanned) {
            binding.navigationDrawerImageviewAvatar.background = requireContext().getDrawable(R.drawable.avatar_banned_background)
        } else {
            // The background is cleared explicitly because showProfile can be called again on the
            // same view after a banned profile.
            binding.navigationDrawerImageviewAvatar.background = null
        }
        binding.subtitleText.setText(profile.name)
        // A null rating is drawn as 0 and the bar is hidden, so no stale value shows.
        binding.navigationDrawerRatingbar.rating = profile.rating ?: 0f
        binding.navigationDrawerRatingbar.setVisibleOrGone(profile.rating != null)
        binding.priceText.text = profile.ratingWithOrderCountText
        // Blank text, such as the empty string from DrawerDataSource when ratings are off, hides
        // the line.
        binding.priceText.visibility = if (profile.ratingWithOrderCountText.isBlank()) View.GONE else View.VISIBLE
        showCarInfo(profile.carName, profile.carModel, profile.carClass, profile.isCourier)
    }

    override fun showSocialNetworks(socialNetworks: List<SocialNetwork>) {
        // The container is hidden for an empty list and cleared before every rebuild, so repeated
        // calls do not stack duplicate icons.
        binding.navigationDrawerContainerSocial.visibility = if (socialNetworks.isNotEmpty()) View.VISIBLE else View.GONE
        binding.navigationDrawerContainerSocial.removeAllViews()
        socialNetworks.forEachIndexed { index, network ->
            with(binding.navigationDrawerContainerSocial) {
                addView(
                    ImageView(this@NavigationDrawerFragment.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            resources.getDimensionPixelOffset(R.dimen.social_drawer_drawable_size),
                            resources.getDimensionPixelOffset(R.dimen.social_drawer_drawable_size)
                        ).apply {
                            // Only icons after the first get a start margin, so spacing sits
                            // between icons, not before the first one.
                            if (index != 0) {
                                marginStart = resources.getDimensionPixelOffset(R.dimen.social_drawer_item_margin)
                            }
                        }
                        contentDescription = network.name
                        loadRoundedImage(network.iconUrl, paddingDp = resources.intDpToPx(8))
                        // Each icon captures its own network, so a tap opens that entry's deeplink
                        // or URL.
                        setDebouncedClickListener { view -> onSocialNetworkClicked(this@NavigationDrawerFragment, network, this, view) }
                    }
                )
            }
        }
    }

//endregion

//region HELPERS AND UI PART

    private val avatarStyle by lazy { createAvatarStyle(this) }

    private fun createAvatarStyle(fragment: NavigationDrawerFragment) = RoundedTextSpan(
        fragment.requireContext().getThemeColor(R.color.semanticsColorsAPassengerPrimary),
        fragment.requireContext().getThemeColor(R.color.neutralsColorsTextOnPrimary),
        4f,
        8f,
        8f,
        8f
    )

    /**
     * Only the driver drawer shows car info; in other modes the title view is left as it is.
     */
    private fun showCarInfo(carName: String, carModel: String, carClass: String, isCourier: Boolean) {
        if (mode != "driver") {
            return
        }

        with(binding.titleText) {
            val spannableBuilder = SpannableStringBuilder()
            // For couriers, the car name and model are skipped and only the class is shown.
            if (!isCourier) {
                spannableBuilder.appendSpanIfNotBlank(carName)
                spannableBuilder.appendSpanIfNotBlank(carModel, " ")
            }

            // The class is styled as a rounded chip through avatarStyle.
            spannableBuilder.appendSpanIfNotBlank(carClass, " ", avatarStyle)

            // If name, model and class are all blank, the title is hidden.
            visibility = if (spannableBuilder.isEmpty()) View.GONE else View.VISIBLE
            val toggleable = context?.applicationContext as? Toggleable
            // Spans are kept only when the application context is a disabled Toggleable; otherwise
            // toString() drops the chip styling and leaves plain text.
            if (toggleable != null && !toggleable.isEnabled()) {
                setText(spannableBuilder, TextView.BufferType.SPANNABLE)
            } else {
                setText(spannableBuilder.toString())
            }
        }
    }

    /**
     * Applies the top and bottom insets as margins of the profile and social containers.
     */
    private fun applyInsets(
        fragment: NavigationDrawerFragment,
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {

        val barsInset: Insets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        fragment.binding.navigationDrawerContainerProfile.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = barsInset.top
        }
        fragment.binding.navigationDrawerContainerSocial.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = barsInset.bottom
        }
        // Returning CONSUMED stops the same insets from being dispatched to child views.
        return WindowInsetsCompat.CONSUMED
    }


    private fun onSectorSelected(fragment: NavigationDrawerFragment, sector: AppSectorData) {
        fragment.presenter.openSector(sector)
    }

    private fun onModeButtonClicked(fragment: NavigationDrawerFragment, view: View) {
        fragment.presenter.showSectorsList()
    }

    private fun onProfileClicked(fragment: NavigationDrawerFragment, view: View) {
        fragment.presenter.showEmptyState()
    }

    private fun onSocialNetworkClicked(fragment: NavigationDrawerFragment, network: SocialNetwork, view: ImageView, clickedView: View) {
        // The presenter is notified before any link is tried, even when neither link can be
        // opened.
        fragment.presenter.showShare(network)

        //app-deeplink
        val uri = network.deeplink
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            // queryIntentActivities checks that some app can handle the intent, so startActivity
            // is not called without a handler; if none matches, the code falls through to the web
            // URL.
            val list = view.context.packageManager.queryIntentActivities(intent, 0)
            if (list.isNotEmpty()) {
                fragment.startActivity(intent)
                return
            }
        }

        //web-link
        val url = network.url
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If no activity handles the URL either, the tap opens nothing.
            val list = view.context.packageManager.queryIntentActivities(intent, 0)
            if (list.isNotEmpty()) {
                fragment.startActivity(intent)
                return
            }
        }
    }


    /**
     * A missing argument or a missing Bundle both fall back to "client".
     */
    private val mode: String get() = arguments?.getString("arg_mode") ?: "client"

}
//endregion
