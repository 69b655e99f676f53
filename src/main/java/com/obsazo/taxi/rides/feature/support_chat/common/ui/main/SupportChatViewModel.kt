/*
 * Chooses which support channel the screen offers and exposes it as queued commands plus view
 * state. On construction it looks up the "support" sector for the user's profile mode. With a
 * config, it builds a Webim configuration and routes it through handleConfig. Without one, it
 * stops loading and queues an unavailable screen with generic error text. handleConfig prefers
 * Webim, then a web view URL, then an email fallback, and stores the phone number that callSupport
 * later reads to queue a DialCommand.
 */
package com.obsazo.taxi.rides.feature.support_chat.common.ui.main

import app.network.errors.extractErrorEntity
import app.ride.api.ResourceProvider
import app.result.StringRes
import com.obsazo.taxi.rides.core.common.base.DrawerController
import com.obsazo.taxi.rides.core.common.mvvm.BaseViewModel2
import com.obsazo.taxi.rides.core.data.AppStructureManager
import com.obsazo.taxi.rides.core.data.UserProfileStore
import com.obsazo.taxi.rides.core.data.data.Fields
import com.obsazo.taxi.rides.core.data.data.SupportConfigData
import com.obsazo.taxi.rides.core.data.data.SupportWebimConfig
import com.obsazo.taxi.rides.core.data.data.Visitor
import com.obsazo.taxi.rides.core.data.data.appsectors.SupportSectorData
import com.obsazo.taxi.rides.core.network_api.network.ServerException
import state.DialCommand
import state.OpenUnavailableScreenCommand
import state.ShowWebViewCommand
import state.ShowWebimCommand
import state.SupportChatViewState

class SupportChatViewModel(
    private val departmentKey: String?,
    private val navigationDrawerController: DrawerController,
    private val resourceManagerApi: ResourceProvider,
    appStructure: AppStructureManager,
    user: UserProfileStore,
) : BaseViewModel2<SupportChatViewState>(SupportChatViewState()) {

    /**
     * Takes the department key at creation time, so the fragment can pass in the key from its own
     * arguments.
     */
    fun interface SupportChatViewModelFactory {
        fun createViewModel(departmentKey: String?): SupportChatViewModel
    }

    /**
     * The config is null when the sector is missing or is not SupportSectorData. A missing visitor
     * leaves every copied field and the hash null. A non-null departmentKey argument overrides the
     * config's own key.
     */
    init {
        val config = (appStructure.getSector(user.getProfileModeName(), "support") as? SupportSectorData)
            ?.config
        val visitor = config?.visitor
        val fields = config?.visitor?.fields

        if (config != null) {
            val webimConfig = SupportWebimConfig(
                Visitor(
                    Fields(
                        fields?.displayName,
                        fields?.email,
                        fields?.id,
                        fields?.info,
                        fields?.mode,
                        fields?.phone,
                        fields?.city,
                        fields?.cityId,
                        fields?.urlId,
                    ),
                    visitor?.hash,
                ),
                config.account,
                config.location,
                config.rateTriggers,
                config.preChatFields,
                departmentKey ?: config.departmentKey,
            )
            handleConfig(SupportConfigData(null, webimConfig, null, null))
        } else {
            _viewState.value = requireNotNull(_viewState.value).copy(
                isLoading = false,
            )

            // A plain Throwable is not a ServerException, so this always yields the generic
            // errorTitle and errorMessage strings.
            val (title, message) = buildErrorMessage(Throwable())
            _viewCommands.append(
                OpenUnavailableScreenCommand(
                    title,
                    message,
                )
            )
        }
    }

    /**
     * For a ServerException, the server's own error message is used when present. Otherwise the
     * serverErrorMessage template is used with "{email}" replaced by the support email; for
     * example, "Write to {email}" becomes "Write to " followed by that address. Any other error
     * gets the generic title and message.
     */
    private fun buildErrorMessage(e: Throwable): Pair<String, String> {
        val email = resourceManagerApi.getString(StringRes.supportEmail)
        val serverErrorTitle: String
        val serverErrorMessage: String
        when (e) {
            is ServerException -> {
                serverErrorTitle = resourceManagerApi.getString(StringRes.serverErrorTitle)
                val errorEntity = e.extractErrorEntity()
                serverErrorMessage = if (errorEntity != null){
                    errorEntity.message
                        ?: resourceManagerApi.getString(StringRes.serverErrorMessage).replace("{email}", email)
                } else {
                    resourceManagerApi.getString(StringRes.serverErrorMessage).replace("{email}", email)
                }
            }

            else -> {
                serverErrorTitle = resourceManagerApi.getString(StringRes.errorTitle)
                serverErrorMessage = resourceManagerApi.getString(StringRes.errorMessage).replace("{email}", email)
            }
        }
        return serverErrorTitle to serverErrorMessage
    }

    private fun handleConfig(configResult: SupportConfigData) {
        val config = configResult.webimConfiguration
        val webViewUrl = configResult.webViewConfig?.url

        if (config != null) {
            _viewCommands.append(ShowWebimCommand(config))
        } else if (webViewUrl != null) {
            _viewCommands.append(ShowWebViewCommand(webViewUrl))
        } else {
            // An empty address falls back to the supportEmail string. A non-empty message gets the
            // address appended after a space: message "Write to us" with address A gives "Write to
            // us A". Otherwise the serverErrorMessage template is filled with the address.
            val emailTitle = configResult.emailData?.title ?: resourceManagerApi.getString(StringRes.serverErrorTitle)
            val emailAddress = configResult.emailData?.address
                ?.takeUnless { it.isEmpty() }
                ?: resourceManagerApi.getString(StringRes.supportEmail)
            val emailMessage = configResult.emailData?.message
                ?.takeUnless { it.isEmpty() }
                ?.let { "$it $emailAddress" }
                ?: resourceManagerApi.getString(StringRes.serverErrorMessage).replace("{email}", emailAddress)

            _viewCommands.append(
                OpenUnavailableScreenCommand(
                    emailTitle,
                    emailMessage,
                )
            )
        }

        // Loading ends on every branch. The phone number is copied even when null, which leaves
        // callSupport with nothing to dial.
        _viewState.value = requireNotNull(_viewState.value).copy(
            isLoading = false,
            supportPhoneNumber = configResult.phoneNumber,
        )
    }

    /**
     * Does nothing when the state has no phone number. A number "123" queues
     * DialCommand("tel:123").
     */
    fun callSupport() {
        val phoneNumber = viewState.value
            ?.supportPhoneNumber
            ?: return

        _viewCommands.append(DialCommand("tel:$phoneNumber"))
    }

    fun openNavigationDrawer() {
        navigationDrawerController.open()
    }
}
