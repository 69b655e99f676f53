/*
 * Acts as the root graph interface. Through its supertypes it exposes everything that
 * AppComponent, DataSources, MapComponent, SharedComponent and DriverNewOrderDependencies declare.
 * On top of that it declares one inject method for each activity, fragment, dialog, view, worker,
 * service, receiver and order-event handler listed below. The second block hands out narrower
 * graphs: some methods take a module and return the component directly, some take nothing, and
 * three return a Factory so the caller builds the child later. Several types are import aliases,
 * so a name in a signature need not match the class it resolves to.
 */
package app.di.components

import app.di2.AppComponent
import app.di3.DriverNewOrderDependencies
import app.driver.di.DriverComponent
import app.driver.di.DriverPresenterModule
import app.driver.freeorder.BalanceDialogShower
import app.driver.freeorder.BufferBidManager
import app.driver.freeorder.WelleViaBidHandler
import app.driver.freeorder.ClientCancelHandler
import app.driver.freeorder.ClientComingHandler
import app.driver.freeorder.FreeOrderNotifier
import app.driver.freeorder.OrderModificationHandler2
import app.driverorder.convert.DataSources
import app.tender.states.BidNotifier
import app.tender.states.DriverArrivedHandler
import app.tender.states.DriverCancelledHandler
import app.tender.states.ForwardingTimeoutHandler
import app.tender.states.OrderDoneHandler
import app.tender.states.OrderModificationNotifier
import app.tender.states.OrderTenderHandler
import app.tender.states.RideStartedHandler
import app.tender.states.TenderStatusHandler
import app.driverprofile.DriverProfileComponent
import app.profile.ProfileSettingsInjector
import app.dorlanor.DorlaNorComponent
import app.di.providers3.ClientComponent
import app.di.WelleViaModule as ArrivalTimeModule
import app.di.DrawerModule as NavigationDrawerModule
import app.di.DriverSectorModule as NavigationMapModule
import app.di.BundleModule as OrderDetailsModule
import app.config2.LocationTracker
import citychoice.CityChoiceInjector
import citychoice.CityChoicePresenterFactory
import ui.avatar.BannerWebViewClient
import navigation2.NavigationHost
import changephone.ChangePhoneComponent
import changephone.ChangePhoneModule
import app.map.MapComponent
import logout.LogoutManager
import com.obsazo.taxi.rides.MainApplication
import com.obsazo.taxi.rides.broadcastRecievers.SmsBroadcastReceiver
import com.obsazo.taxi.rides.customViews.AvatarView
import com.obsazo.taxi.rides.customViews.dialogs.RedirectErrorDialog
import com.obsazo.taxi.rides.customViews.dialogs.SimpleInfoDialog
import com.obsazo.taxi.rides.customViews.dialogs.SimpleListDialog
import com.obsazo.taxi.rides.fragments.CityPermissionFragment
import com.obsazo.taxi.rides.fragments.MainWebViewUrlFragment
import com.obsazo.taxi.rides.fragments.WebViewUrlFragment
import com.obsazo.taxi.rides.services.DriverArrivalTimeNotificationUpdaterService
import com.obsazo.taxi.rides.services.push.CloudMessageRegistrationWorker
import com.obsazo.taxi.rides.services.push.PushMessageHandler
import com.obsazo.taxi.rides.services.workers.DriverLateAlarmWorker
import com.obsazo.taxi.rides.services.workers.DriverTrackingResumptionToGetSnWorker
import com.obsazo.taxi.rides.services.workers.IntercityOrderDoneQuestionWorker
import com.obsazo.taxi.rides.services.workers.NotificationActionWorker
import com.obsazo.taxi.rides.services.workers.OrderDoneNotificationWorker
import com.obsazo.taxi.rides.services.workers.ShowNotificationWorker
import com.obsazo.taxi.rides.services.workers.SyncExtraParamsWorker
import com.obsazo.taxi.rides.ui.authorization.AuthorizationActivity
import com.obsazo.taxi.rides.ui.ban.BanActivity
import com.obsazo.taxi.rides.ui.common.dialogs.ActionNotificationDialog
import com.obsazo.taxi.rides.ui.common.dialogs.MessageDialog
import com.obsazo.taxi.rides.ui.common.permission.BackgroundLocationPermissionFragment
import com.obsazo.taxi.rides.ui.deeplink.DeeplinkActivity
import com.obsazo.taxi.rides.ui.driver.citynotification.DriverNotificationNewOrderFragment
import com.obsazo.taxi.rides.ui.driver.main.city.options.LorvoVioOptionsFragment
import com.obsazo.taxi.rides.ui.driver.main.city.options.sort.LorvoVioOrdersOptionsSortFragment
import com.obsazo.taxi.rides.ui.driver.newfreeorder.notnotifydialog.NotNotifyAboutNewFreeOrderDialog
import com.obsazo.taxi.rides.ui.format.FormatFragment
import com.obsazo.taxi.rides.ui.locale.ui.LocaleFragment
import com.obsazo.taxi.rides.ui.registration.RegistrationActivity
import com.obsazo.taxi.rides.ui.webdialog.WebViewUrlDialogActivity
import com.obsazo.taxi.rides.ui.webview.WebViewUrlActivity
import com.obsazo.taxi.rides.webview.WebViewLayout
import com.obsazo.taxi.rides.ui.client.driverProfile.DriverProfilePresenterFactory as DriverProfileModule
import com.obsazo.taxi.rides.ui.client.profileSettings.ProfileSettingsModule
import com.obsazo.taxi.rides.ui.client.dorlanor.DorlaNorModule as DorlaNorDriverModule
import com.obsazo.taxi.rides.managers.RideManagersHost

/**
 * Because SharedComponent is a supertype, every MainComponent also offers getLogoutBanHandler(),
 * getCoreComponent() and the CoreDependencies members; any member added to these parents becomes
 * part of this interface too.
 */
interface MainComponent:
    AppComponent,
    DataSources,
    MapComponent,
    SharedComponent,
    DriverNewOrderDependencies
{

    // Method and parameter names do not always match the target type; the type decides what is
    // passed, here a BidNotifier from app.tender.states.
    fun injectClientCityBidHandler(clientCityBidHandler: BidNotifier)
    fun injectSimpleListDialog(simpleListDialog: SimpleListDialog)
    fun injectAvatarView(avatarView: AvatarView)
    // Takes an OrderTenderHandler, despite the cancel-handler name.
    fun injectClientCityClientCancelHandler(clientCityClientCancelHandler: OrderTenderHandler)
    fun injectBackgroundLocationPermissionFragment(fragment: BackgroundLocationPermissionFragment)
    // The parameter is named activity, but its type is a dialog class.
    fun injectNotNotifyDialog(activity: NotNotifyAboutNewFreeOrderDialog)
    fun injectDriverLateAlarmWorker(worker: DriverLateAlarmWorker)
    fun injectDriverTrackingResumptionWorker(worker: DriverTrackingResumptionToGetSnWorker)
    fun injectSimpleInfoDialog(simpleInfoDialog: SimpleInfoDialog)
    // The target is a ForwardingTimeoutHandler.
    fun injectClientCityServerCancelHandler(clientCityServerCancelByTimeoutHandler: ForwardingTimeoutHandler)
    // Targets LogoutManager, the same type SharedComponent.getLogoutBanHandler() returns, so this
    // graph both hands out a LogoutManager and accepts one as a target.
    fun injectLogoutBanHandler(logoutBanHandler: LogoutManager)
    fun injectRedirectErrorDialog(redirectErrorDialog: RedirectErrorDialog)
    fun injectFormatFragment(fragment: FormatFragment)
    // OrderModificationNotifier here resolves to the imported app.tender.states class; the
    // app.driver.freeorder class with the same simple name is the target of
    // injectOrderCancelHandler.
    fun injectClientCityOrderHandler(handler: OrderModificationNotifier)
    fun injectLorvoVioOrdersOptionsSort(fragment: LorvoVioOrdersOptionsSortFragment)
    fun injectRideStartedHandler(clientCityDriverStartedTheRideHandler: RideStartedHandler)
    fun injectClientCityDriverArrivedHandler(clientCityDriverArrivedHandler: DriverArrivedHandler)
    fun injectBannerWebViewClient(bannerWebViewClient: BannerWebViewClient)
    fun injectCloudMessageRegistrationWorker(worker: CloudMessageRegistrationWorker)
    fun injectDeeplinkActivity(activity: DeeplinkActivity)
    fun injectClientCityDriverDoneHandler(clientCityDriverDoneHandler: OrderDoneHandler)
    fun injectLorvoVioOptions(fragment: LorvoVioOptionsFragment)
    fun injectMainWebViewUrlFragment(mainWebViewUrlFragment: MainWebViewUrlFragment)
    fun injectNotificationActionWorker(worker: NotificationActionWorker)
    fun injectLocaleFragment(fragment: LocaleFragment)
    fun injectDriverArrivalTimeUpdater(driverArrivalTimeNotificationUpdaterService: DriverArrivalTimeNotificationUpdaterService)
    fun injectAuthorizationActivity(activity: AuthorizationActivity)
    // Takes a TenderStatusHandler, although it is named for a driver-accepted handler.
    fun injectClientCityDriverAcceptedHandler(clientCityDriverAcceptedHandler: TenderStatusHandler)
    fun injectCityPermissionFragment(cityPermissionFragment: CityPermissionFragment)
    fun injectCloudMessageDelegate(delegate: PushMessageHandler)
    fun injectSmsBroadcastReceiver(broadcastReceiver: SmsBroadcastReceiver)
    fun injectClientCancelHandler(clientCancelHandler: ClientCancelHandler)
    fun injectAutobidHandler(autobidHandler: WelleViaBidHandler)
    fun injectClientComingHandler(clientComingHandler: ClientComingHandler)
    fun injectClientCityDriverCancelHandler(clientCityDriverCancelHandler: DriverCancelledHandler)
    // The target type is LocationTracker from app.config2.
    fun injectLocationTrackingInteractor(locTrackingInteractor: LocationTracker)
    fun injectPersonalOrdersHandler(personalOrdersHandler: FreeOrderNotifier)
    fun injectOrderDoneNotificationWorker(worker: OrderDoneNotificationWorker)
    fun injectDriverNotificationNewOrder(fragment: DriverNotificationNewOrderFragment)
    // Written fully qualified because the simple name OrderModificationNotifier is already bound
    // by the import from app.tender.states; an import alias would be the other way to reach both
    // classes.
    fun injectOrderCancelHandler(handler: app.driver.freeorder.OrderModificationNotifier)
    // Takes a BufferBidManager, not a tender-status type.
    fun injectDriverTenderStatusHandler(driverTenderStatusHandler: BufferBidManager)
    // Takes the MainApplication instance itself as its target.
    fun injectMainApplication(application: MainApplication)
    fun injectWebViewLayout(webViewLayout: WebViewLayout)
    fun injectWebViewUrlActivity(activity: WebViewUrlActivity)
    fun injectActionNotificationDialog(actionNotificationDialog: ActionNotificationDialog)
    fun injectMessageDialog(messageDialog: MessageDialog)
    fun injectBalanceHandler(balanceHandler: BalanceDialogShower)
    fun injectWebViewUrlFragment(webViewUrlFragment: WebViewUrlFragment)
    fun injectRegistrationActivity(activity: RegistrationActivity)
    fun injectSyncExtraParamsWorker(worker: SyncExtraParamsWorker)
    fun injectShowNotificationWorker(worker: ShowNotificationWorker)
    fun injectBanActivity(activity: BanActivity)
    fun injectWebViewUrlDialogActivity(activity: WebViewUrlDialogActivity)
    fun injectOrderStatusHandler(handler: OrderModificationHandler2)
    // The target is RideManagersHost.
    fun injectActionHandlerInitializer(actionHandlerInitializer: RideManagersHost)
    fun injectIntercityOrderDoneQuestionWorker(worker: IntercityOrderDoneQuestionWorker)

    // Child-graph accessors start here; ArrivalTimeModule is the import alias of
    // app.di.WelleViaModule, and the returned ArrivalTimeComponent is screen-scoped.
    fun arrivalTimeComponent(module: ArrivalTimeModule): ArrivalTimeComponent
    fun driverComponent(driverMainModule: DriverPresenterModule): DriverComponent
    // Takes no module, unlike most of its neighbours.
    fun splashComponent(): SplashComponent
    // Takes a CityChoicePresenterFactory and returns a CityChoiceInjector.
    fun cityChoiceInjector(cityChoiceModule: CityChoicePresenterFactory): CityChoiceInjector
    // NavigationMapModule is the import alias of app.di.DriverSectorModule.
    fun navigationMapComponent(module: NavigationMapModule): NavigationMapComponent
    // DriverProfileModule is the import alias of DriverProfilePresenterFactory from
    // ui.client.driverProfile.
    fun driverProfileComponent(driverProfileModule: DriverProfileModule): DriverProfileComponent
    fun navigationHost(): NavigationHost
    // OrderDetailsModule is the import alias of app.di.BundleModule.
    fun orderDetailsComponent(module: OrderDetailsModule): OrderDetailsComponent
    // DorlaNorDriverModule is an import alias for DorlaNorModule.
    fun dorlaNorComponent(dorlaNorDriverModule: DorlaNorDriverModule): DorlaNorComponent
    // Returns a factory rather than a component, so the caller chooses when, and how often, a
    // ClientComponent is built.
    fun clientComponentFactory(): ClientComponent.Factory
    // Despite the builder name, returns DemoOrderAcceptedComponent.Factory, whose build() takes no
    // arguments.
    fun orderAcceptedComponentBuilder(): DemoOrderAcceptedComponent.Factory
    // Takes a ProfileSettingsModule and returns a ProfileSettingsInjector.
    fun profileSettingsInjector(clientProfileSettingsModule: ProfileSettingsModule): ProfileSettingsInjector
    // NavigationDrawerModule is the import alias of app.di.DrawerModule.
    fun navigationDrawerComponent(module: NavigationDrawerModule): NavigationDrawerComponent
    fun changePhoneComponent(changePhoneModule: ChangePhoneModule): ChangePhoneComponent
    // Returns ReviewRateComponent.Factory; its create() takes no arguments.
    fun reviewRateComponentFactory(): ReviewRateComponent.Factory
}
