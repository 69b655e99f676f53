/*
 * Drives the photo check container. When it is created, it loads the pending checks through
 * PhotoCheckUploader and subscribes to PhotoCheckController actions. Loaded or filtered
 * ScreenParams are written to the view state, and routeAfterUpdate then chooses the child screen,
 * or it exits through the outer router once nothing is left. A failed load opens an error
 * MainScreen built by the uploader.
 */
package app.photocheck2

import androidx.lifecycle.viewModelScope
import app.coroutines.launchCatching as launchRequest
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.messenger.common.mvvm.BaseViewModel as BaseViewModel2
import com.github.terrakok.cicerone.Router
import infopanel.model.AvatarMode
import infopanel.model.PhotoCheckParams
import infopanel.model.ScreenParams
import infopanel.model.TrafficLight
import photo.check.PhotoCheckContainerViewState
import commands.OpenUrlCommand as DeeplinkCommand
import photocheck.screens.PhotoCheckScreens
import photocheck2.PhotoCheckUploader

class PhotoCheckPresenter(
    private val interactor: PhotoCheckUploader,
    photoCheckController: PhotoCheckController,
    private val navigationDrawerController: DrawerController,
    private val router: Router,
    private val childRouter: Router,
) : BaseViewModel2<PhotoCheckContainerViewState>(PhotoCheckContainerViewState()) {

    init {
        loadItems()
        safeSubscribe(
            photoCheckController.observeActions()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(::handleAction)
        )
    }

    private fun handleAction(action: PhotoCheckAction) {
        when (action) {
            is PhotoCheckAction.SelectAction -> selectAction(action.type)
            is PhotoCheckAction.SubmitAction -> submitAction()
            is PhotoCheckAction.EditProfileAction -> editProfileAction()
            is PhotoCheckAction.RetryAction -> retryAction()
            is PhotoCheckAction.CloseAction -> closeAction()
        }
    }

    private fun closeAction() {
        router.exit()
    }

    private fun retryAction() {
        loadItems()
    }

    private fun editProfileAction() {
        router.exit()
        navigationDrawerController.openMenuItem("driver", "appedit")
    }

    private fun submitAction() {
        val currentItems = getCurrentItems()
        // Uses the first item's deeplink button text as the URL, and first() throws
        // NoSuchElementException if the state holds no items.
        val link = currentItems.first().deeplinkButton.text
        _viewCommands.post(DeeplinkCommand(link))
        router.exit()
    }

    private fun selectAction(type: Int) {
        val current = requireNotNull(_viewState.value)
        // Drops every item whose button type equals the selected type, then routes again. For
        // example, selecting 1 from items of types 0 and 1 leaves only type 0.
        val newItems = current.screenParams.filterIsInstance<ScreenParams>().filter { it.button.type != type }
        _viewState.setValue(current.copy(screenParams = newItems))
        routeAfterUpdate()
    }

    private fun loadItems() {
        // The first lambda sets isLoading and the last one clears it, around the fetchPhotoCheck
        // call passed as the trailing block.
        viewModelScope.launchRequest(
            {
                _viewState.setValue(requireNotNull(_viewState.value).copy(isLoading = true))
            },
            { items -> updateItems(items) },
            { error ->
                timber.log.Timber.e(error)
                navigateToError()
            },
            {
                _viewState.setValue(requireNotNull(_viewState.value).copy(isLoading = false))
            },
        ) { interactor.fetchPhotoCheck() }
    }

    private fun updateItems(data: List<ScreenParams>) {
        val current = requireNotNull(_viewState.value)
        _viewState.setValue(current.copy(screenParams = data))
        routeAfterUpdate()
    }

    private fun navigateToError() {
        val errorScreen = interactor.buildScreenState()
        childRouter.navigateTo(PhotoCheckScreens.MainScreen(errorScreen))
    }

    private fun routeAfterUpdate() {
        if (interactor.isFeatureEnabled()) {
            // Maps each item's button type to the AvatarMode with that ordinal and drops types
            // that have no match. For example, type 0 maps to the first declared mode.
            val types = getCurrentItems().mapNotNull { item ->
                AvatarMode.values().find { it.ordinal == item.button.type }
            }
            if (types.isNotEmpty()) {
                val params = PhotoCheckParams(
                    status = TrafficLight.RED,
                    types = types,
                )
                // newRootScreen replaces the child stack, so repeated updates show a single
                // MainScreenV2 instead of stacking screens.
                childRouter.newRootScreen(PhotoCheckScreens.MainScreenV2(params))
            } else {
                router.exit()
            }
        } else {
            val screenParams = getCurrentItems().firstOrNull()
            if (screenParams != null) {
                // navigateTo pushes onto the child stack, so each update in this branch adds
                // another MainScreen.
                childRouter.navigateTo(PhotoCheckScreens.MainScreen(screenParams))
            } else {
                router.exit()
            }
        }
    }

    private fun getCurrentItems(): List<ScreenParams> {
        // A null state yields an empty list, and entries that are not ScreenParams are skipped.
        val state = _viewState.value
        return state?.screenParams?.filterIsInstance<ScreenParams>() ?: emptyList()
    }
}
