/*
 * A view model that builds one HomeState for the view from the interactor's ride state and a
 * locally held banner list, and turns prices, order clicks, shared events and user taps into
 * actions on the order store. Banners are fetched once at construction into a StateFlow that
 * removeBanner later trims. combineLatest rebuilds HomeState whenever either the ride state or the
 * banner list changes. Store commands of ViewCommand type are forwarded to the view's command
 * queue on the main thread. The store connection opened at construction is disposed in onCleared
 * before the base cleanup.
 */
package com.obsazo.taxi.rides.city.passenger.order_form.ui.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.RxUtils
import app.coroutines.launchCatching as launchSafe
import app.navigation.screens.RouterProvider as SharedEventListener
import features.FeatureToggler
import app.order.BannerType
import app.order.state.OnBannerClickedAction
import app.order.state.DestinationChangedAction
import app.order.state.OrderClickedAction
import app.order.state.OrderState as FormState
import app.order.state.OpenDeeplinkAction
import app.order.state.OpenUriAction
import app.order.state.OpenUrlAction
import app.order.state.PriceChangeAction
import app.order.state.RideStartAction
import app.order.state.CloseAction
import app.order.state.OrderStore as Store
import banner.Banner
import ride.RideState
import com.obsazo.taxi.rides.city.passenger.common.entity.SharedEvent
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel
import com.obsazo.taxi.rides.core.common.mvvm.setLiveDataValue
import com.obsazo.taxi.rides.core.common.mvvm.ViewCommand
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import driver.tracking.FormInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * Built through the assisted Factory, which supplies the optional uri; the other dependencies are
 * injected.
 */
class ClientOrderComponent @AssistedInject constructor(
    @Assisted private val uri: Uri?,
    private val interactor: FormInteractor,
    private val store: Store,
    private val sharedEventListener: SharedEventListener,
    private val featureToggler: FeatureToggler,
) : BaseViewModel<Unit>() {

    // Храним состояние компонента
    private val liveData = MutableLiveData<HomeState>()
    val homeState: LiveData<HomeState> = liveData

    /**
     * Opened once at construction and held until onCleared disposes it.
     */
    private val connection = store.connect()
    /**
     * Starts empty, so until loadBanners succeeds the combined state can only be ActiveRide or
     * EmptyHomeState.
     */
    private val bannersState = MutableStateFlow<List<Banner>>(emptyList())
    private val banners = bannersState.asStateFlow()

    init {
        loadBanners()

        // combineLatest waits until both sources have emitted; the StateFlow emits its current
        // value at once, so the first HomeState arrives with the first ride state.
        val homeStateObservable =
            Observable.combineLatest(
                interactor.observeRideState(),
                banners.asObservable()
            ) { rideState, banners -> rideState to banners }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (rideState, banners) ->
                    val state = when (rideState) {
                        is RideState.Minimized -> HomeState.ActiveRide(rideState.avatar, rideState.text)
                        else -> {
                            // A minimized ride always takes priority over banners; for any other
                            // ride state, two banners give Banners of those two and none gives
                            // EmptyHomeState.
                            when {
                                banners.isNotEmpty() -> HomeState.Banners(banners)
                                else -> HomeState.EmptyHomeState
                            }
                        }
                    }
                    liveData.setLiveDataValue(state)
                }
        safeSubscribe(homeStateObservable)

        // Пробрасываем команды стора во view
        val commands = store.commands
            .observeOn(AndroidSchedulers.mainThread())
            .ofType(ViewCommand::class.java).subscribe(_viewCommands::append)
        safeSubscribe(commands)

        // Обрабатываем текущее состояние формы один раз
        val formState = store.observeState()
            .take(1) // first emit from current state
            .subscribe { onFormState(it) }
        safeSubscribe(formState)

        // Подписываемся на текущие цены
        val currentPrice = RxUtils.pairWith(interactor.observePrice(), interactor.observeRideState())
            .filter { (_, rideState) -> rideState !is RideState.Idle }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (price) ->
                store.dispatch(
                    PriceChangeAction(price.toBigDecimal())
                )
            }
        safeSubscribe(currentPrice)

        // Отправляем действие, когда интерактор сообщает true
        val orderClickedObs = interactor
            .observeOrderClicked()
            .filter { it }
            .subscribe {
                // Only true emissions get here, so a false from the interactor never dispatches an
                // order click.
                store.dispatch(
                    OrderClickedAction
                )
            }
        safeSubscribe(orderClickedObs)

        // Обрабатываем общие события
        viewModelScope.launchSafe {
            // Collection runs inside viewModelScope, so it ends when that scope is cancelled.
            sharedEventListener
                .observeEvents()
                .collect { onSharedEvent(it) }
        }
    }

    private fun loadBanners() {
        // A successful fetch replaces the whole list, which triggers a new HomeState.
        viewModelScope.launchSafe(onSuccess = { banners -> bannersState.value = banners }) {
            interactor.getBanners()
        }
    }

    private fun onFormState(formState: FormState) {
        // DestinationChangedAction is dispatched only when destinations exist, and always with the
        // panel transition enabled.
        val showPanelTransition = true
        if (formState.destinationList.isNotEmpty()) {
            store.dispatch(
                DestinationChangedAction(formState.destinationList, showPanelTransition, isAutobidEnabled = featureToggler.isAutobidEnabled())
            )
        }
        formState.initDeeplink?.let(::openUri)
        // A uri whose last path segment equals this literal is also dispatched as OpenUriAction,
        // before the deeplink action below.
        if(uri?.lastPathSegment == "weldalio") {
            openUri(uri)
        }
        // Any non-null constructor uri is dispatched as a deeplink.
        uri?.let { d ->
            store.dispatch(OpenDeeplinkAction(d))
        }
    }

    private fun onSharedEvent(event: SharedEvent) {
        // OpenUri events reuse openUri, so they reach the store as the same action that
        // initDeeplink produces.
        when (event){
            is SharedEvent.OpenUri -> openUri(event.uri)
        }
    }

    private fun openUri(uri: Uri) {
        store.dispatch(OpenUriAction(uri))
    }

    fun removeBanner(banner: Banner) {
        // Banners are matched by url, so every banner with that url is removed, not just the given
        // instance.
        bannersState.value = banners.value.filterNot { it.url == banner.url }
    }

    fun onRideClicked() {
        // The ride banner click is dispatched first; then the current ride state is read once and
        // handed to the interactor.
        store.dispatch(OnBannerClickedAction(BannerType.RIDE))

        val rideObservable = interactor.observeRideState()
            .take(1)
            .subscribe { rideState -> interactor.handleRideState(rideState) }
        safeSubscribe(rideObservable)
    }

    fun onLinkClicked(url: String) {
        store.dispatch(OpenUrlAction(url))
    }

    fun onRideStartClicked() {
        store.dispatch(RideStartAction)
    }

    fun onCloseClicked() {
        store.dispatch(CloseAction)
    }

    override fun onCleared() {
        // The store connection is released before the base class cleanup runs.
        connection.dispose()
        super.onCleared()
    }

    @AssistedFactory
    interface Factory {
        /**
         * The deeplink argument becomes the uri constructor parameter.
         */
        fun create(deeplink: Uri?): ClientOrderComponent
    }
}
