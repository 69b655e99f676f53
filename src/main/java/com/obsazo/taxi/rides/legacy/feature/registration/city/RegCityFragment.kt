/*
 * Lets the user pick a city during registration. A SignInCityPresenter, injected on attach, drives
 * the scroll form through the view methods below. The presenter session runs from onCreateView to
 * onDestroyView. A city picked in a child CityListDialog comes back under the same string used as
 * the dialog's tag and is passed to presenter.selectCity.
 */
package com.obsazo.taxi.rides.legacy.feature.registration.city

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.common.hasLocationPermission
import app.common.hideKeyboard
import app.common.setActivityResultListener
import app.common.setDebouncedClickListener
import app.common.setVisibleOrGone
import app.registration2.ItemLayouts
import app.registration2.VerificationEmailCallbacks
import com.obsazo.taxi.rides.core.common.extensions.ViewBindingDelegate
import com.obsazo.taxi.rides.core.data.data.city.CityData
import com.obsazo.taxi.rides.legacy.feature.registration.base.RegBaseFragment
import com.obsazo.taxi.rides.legacy.feature.registration.city.facelift.CityListDialog
import feature.registration.di.findComponent
import javax.inject.Inject
import signin.city.SignInCityPresenter
import signin.city.SignInCityView
import ui.binding3.ScrollFormBinding

class RegCityFragment : RegBaseFragment(), SignInCityView {
    private val binding by ViewBindingDelegate(this, ScrollFormBinding::class)

    @Inject
    override lateinit var presenter: SignInCityPresenter

    private var activityListener: VerificationEmailCallbacks? = null

    override val layoutRes: Int = ItemLayouts.regCityFragment

    /**
     * City selection is offered only while the activity holds location permission.
     */
    override fun isCitySelectionEnabled(): Boolean {
        return requireActivity().hasLocationPermission()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreateView calls startSession on the presenter.
        findComponent().inject(this)
        // This is null when the host activity does not implement VerificationEmailCallbacks, and
        // it is cleared again in onDetach.
        activityListener = (activity as? VerificationEmailCallbacks)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        presenter.startSession()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The session is stopped first, while the view is still attached; super then detaches it
        // in the base class.
        presenter.stopSession()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        activityListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setDebouncedClickListener {
            showCityListDialog()
        }

        binding.confirmButton.setDebouncedClickListener {
            presenter.onContinueClick()
        }

        // Cancel notifies the presenter and then reopens the list straight away.
        binding.cancelButton.setDebouncedClickListener {
            presenter.onCancelClick()
            showCityListDialog()
        }

        // The base onViewCreated has already found its buttons, so visibility calls from the
        // presenter can reach them.
        presenter.attachView(this)

        // Results that are not CityData are ignored; for a valid city the keyboard is closed
        // before the presenter receives it.
        setActivityResultListener("CityListFragment") { result ->
            (result.get("CityListFragment") as? CityData)?.let {
                hideKeyboard()
                presenter.selectCity(it)
            }
        }
    }

    /**
     * While loading, confirm shows its loading state and ignores clicks, and cancel is disabled;
     * passing false restores both.
     */
    override fun setLoading(show: Boolean) {
        binding.confirmButton.setLoading(show)
        binding.confirmButton.isClickable = show.not()
        binding.cancelButton.isEnabled = show.not()
    }

    override fun setCityText(cityText: String) {
        binding.message.text = cityText
    }

    override fun setCityPickerVisible(isVisible: Boolean) {
        binding.backButton.setVisibleOrGone(isVisible)
    }

    override fun setContinueVisible(show: Boolean) {
        binding.confirmButton.setVisibleOrGone(show)
    }

    override fun setCancelVisible(isVisible: Boolean) {
        binding.cancelButton.setVisibleOrGone(isVisible)
    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showCityListDialog() {
        // The lookup uses the same tag that is passed to show below.
        val existingDialog = childFragmentManager.findFragmentByTag("CityListFragment")

        // Only open the city list when it is not already shown
        if (existingDialog !is CityListDialog) {
            CityListDialog.newInstance("register").apply {
                show(this@RegCityFragment.childFragmentManager, "CityListFragment")
            }
        }
    }
}
