package app.order.state

import app.di.order.ChangeModule
import app.di.order.NavigateToAdditionalParams
import app.di.order.NavigateToChooseAddressOnMapScreen
import app.di.order.PelleTixEvent
import app.di.order.ShowAccuracyCommand
import app.di.order.ShowClassesCommand
import app.di.order.ShowDataCommand
import app.di.order.ShowDeliveryDetailsCommand
import app.di.order.ShowDestinationsCommand
import app.di.order.ShowEntranceCommand
import app.di.order.ShowHighrateCommand
import app.di.order.ShowInfoPanelCommand
import app.di.order.ShowOptionsPickerCommand
import app.di.order.ShowOrderTypeCommand
import app.di.order.ShowParamsCommand
import app.di.order.ShowTooltipCommand
import app.di.order.NavigateToWeldaLio
import app.di.order.OpenWithParams
import app.di.order.ReloadOrderTypeCommand
import app.di.order.UiCommand
import app.store.EffectMapper
import orderstore.SelectOrderType

/**
 * The order form store's effects: the actions that ask the screen to show or open something become
 * the screen's commands (OrderViewModel handles navigation and hands the rest to the view); other
 * actions give none.
 */
class ActionMapper2 : EffectMapper<OrderAction, Any> {

    override fun toCommand(effect: OrderAction): UiCommand? = when (effect) {
        is ShowDestinationListAction ->
            ShowDestinationsCommand(effect.destinationList.filterNotNull().map { it.toString() }, effect.isEnabled)
        is ShowClassesPanelAction -> ShowClassesCommand(effect.selectedClassesIds, effect.classesPanel)
        is ShowEntranceCommandAction -> ShowEntranceCommand(effect.entrance, effect.isRequired)
        is ShowInfoPanelAction -> ShowInfoPanelCommand(effect.data, effect.type)
        is ShowOrderTypeDescriptionAction -> ShowOrderTypeCommand(effect.type)
        is ShowWeldaLioFragmentAction -> NavigateToWeldaLio(effect.emailWeldaLioCase)
        // A newly picked order type loads its details (payment methods, wishes).
        is SelectOrderType -> ReloadOrderTypeCommand(effect.orderTypeId)
        is ChangeModuleAction -> ChangeModule(effect.mode, effect.moduleName)
        is NavigateToMapAddressSelectionAction ->
            NavigateToChooseAddressOnMapScreen(effect.addressType, effect.selectedAddressLocation)
        is RequiredAccuracyAction -> ShowAccuracyCommand(effect.requiredAccuracy)
        is RideViewAction -> OpenWithParams(effect.params)
        is DisplayAddressAction -> ShowParamsCommand(effect.params)
        is DisplayDeliveryDetailsAction -> ShowDeliveryDetailsCommand(effect.params)
        is ShowOptionsPickerAction -> ShowOptionsPickerCommand(effect.params)
        is TooltipAction -> ShowTooltipCommand(effect.item)
        is ClientVerifyAction -> ShowDataCommand(effect.data)
        is HighrateOptionsAction -> ShowHighrateCommand(effect.options)
        is PelleTixOptionsAction -> PelleTixEvent(effect.price, effect.pelleTixOptions)
        // The server held the order back until the passenger gives these fields (such as a confirmed
        // email). A failed request comes with none and opens nothing.
        is FailureAction -> effect.params.takeIf { it.isNotEmpty() }
            ?.let { params -> NavigateToAdditionalParams(HashMap(params.entries.associate { it.key.toString() to it.value })) }
        else -> null
    }
}
