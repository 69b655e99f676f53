/*
 * Converts order type records from the data layer into domain OrderType objects, replacing missing
 * text with empty strings and missing flags with false. mapOrderType is the public entry point; it
 * calls the private mappers for the optional classes panel, door-to-door settings and recipient
 * phone, and each of those returns null when its input is null. The caller supplies whether the
 * type is selected, its options and a default comment hint.
 */
package app.order.mapping

import app.common.orDefault
import app.order.DoorToDoor
import app.order.OptionsBase
import app.order.OptionsParams
import app.order.OrderType
import app.order.OrderTypeClass
import app.order.OrderTypeClassesPanel
import app.order.RecipientPhone
import app.order.WishesParams
import code.charset.CharacterSet
import com.obsazo.taxi.rides.core.data.data.ClassesPanelData
import com.obsazo.taxi.rides.core.data.data.DoorToDoorData
import com.obsazo.taxi.rides.core.data.data.OrderTypeClassData
import com.obsazo.taxi.rides.core.data.data.OrderTypeData
import com.obsazo.taxi.rides.core.data.data.RecipientPhoneData

object OrderTypeMapper {
    /**
     * The panel's classes list becomes empty when absent; each class passes through
     * mapOrderTypeClass, so every class must have an id.
     */
    private fun mapClassesPanel(data: ClassesPanelData?): OrderTypeClassesPanel? {
        return data?.let {
            OrderTypeClassesPanel(
                title = it.title ?: "",
                description = it.description ?: "",
                placeholderText = it.placeholderText ?: "",
                iconUrl = it.iconUrl ?: "",
                required = it.required ?: false,
                classes = it.classes?.map { classData -> mapOrderTypeClass(classData) } ?: emptyList()
            )
        }
    }

    private fun mapDoorToDoor(data: DoorToDoorData?): DoorToDoor? {
        return data?.let {
            DoorToDoor(
                descriptionPlaceholder = it.descriptionPlaceholder ?: "",
                doorToDoorCheckboxText = it.doorToDoorCheckboxText ?: "",
                senderAddressPlaceholder = it.senderAddressPlaceholder ?: "",
                recipientAddressPlaceholder = it.recipientAddressPlaceholder ?: ""
            )
        }
    }

    /**
     * data.id is required: a null id throws at the !! and stops mapping of the whole order type.
     */
    private fun mapOrderTypeClass(data: OrderTypeClassData): OrderTypeClass {
        return OrderTypeClass(
            id = data.id!!,
            title = data.title ?: "",
            description = data.description ?: "",
            iconUrl = data.iconUrl ?: "",
            selected = data.selected ?: false
        )
    }

    private fun mapRecipientPhone(data: RecipientPhoneData?): RecipientPhone? {
        return data?.let {
            RecipientPhone(
                isRequired = it.isRequired ?: false,
                placeholder = it.placeholder ?: ""
            )
        }
    }
    /**
     * data.id must be non-null, or the !! below throws.
     */
    fun mapOrderType(
        data: OrderTypeData,
        isSelected: Boolean,
        optionsData: OptionsBase,
        defaultCommentHint: String
    ): OrderType {

        // The hint source depends on the options type: the config hint for OptionsParams and the
        // wishes placeholder for WishesParams, with defaultCommentHint passed to orDefault.
        val commentHint = when (optionsData) {
            is OptionsParams -> data.config?.commentHint.orDefault(defaultCommentHint)
            is WishesParams -> data.orderWishes?.optionsPlaceholder.orDefault(defaultCommentHint)
        }

        val charset1 = CharacterSet.parse(data.entranceData?.symbolsFormat)
        // Detail on first click needs both the config flag and a description object; either
        // missing gives false.
        val isDoor = data.config?.showDetailFirstClick == true && data.description != null
        // The entrance length falls back to 2 when it is not given. Courier matching ignores case
        // on both group and name, while intercity needs group to equal "intercity" exactly.
        return OrderType(
            id = data.id!!,
            name = data.name ?: "",
            title = data.title,
            iconUrl = data.iconUrl,
            descriptionTitle = data.description?.title,
            descriptionText = data.description?.text,
            descriptionIconUrl = data.description?.imageUrl,
            moduleName = data.moduleName,
            isNew = data.config?.isNew ?: false,
            deepLink = data.deepLink,
            orderButtonTitle = data.config?.orderButtonTitle,
            canShowDetailFirstClick = isDoor,
            commentRequired = data.config?.commentRequired ?: false,
            commentHint = commentHint,
            showComment = data.config?.showComments ?: false,
            stopovers = data.config?.stopovers ?: false,
            hasEntrance = data.config?.entrance ?: false,
            sttEnabled = isSelected,
            options = optionsData,
            recipientPhone = mapRecipientPhone(data.options?.recipientPhone),
            doorToDoor = mapDoorToDoor(data.options?.doorToDoor),
            popularDestinationsTagsShow = data.config?.popularTagsShow ?: false,
            classesPanel = mapClassesPanel(data.classesPanel),
            isCity2City = data.config?.city2cityToggle ?: false,
            entranceMaxSymbolCount = data.entranceData?.maxSymbolCount ?: 2,
            entranceSymbolsFormat = charset1,
            isCourier = data.group?.lowercase() == "courier" || data.name?.lowercase() == "courier",
            isIntercity = data.group == "intercity",
            group = data.group ?: ""
        )
    }
}
