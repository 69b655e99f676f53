/*
 * Holds the settings of one order type as an immutable data value that Android components can pass
 * to each other through a Parcel.
 */
package com.obsazo.taxi.rides.features.order_form.entity

import android.annotation.SuppressLint
import android.os.Parcelable
import com.obsazo.taxi.rides.features.order_form.ui.orderForm.entrance.EntranceFormat
import kotlinx.parcelize.Parcelize

/**
 * The Parcelize plugin generates the Parcelable code, including the CREATOR that lint would
 * otherwise report as missing. Every constructor property, including the nested types, is written
 * to the Parcel, so each must be a type Parcelize can handle.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class OrderType(
    val id: String,
    val name: String,
    val title: String?,
    val iconUrl: String?,
    val descriptionTitle: String?,
    val descriptionText: String?,
    val descriptionIconUrl: String?,
    val moduleName: String?,
    val isNew: Boolean,
    val deepLink: String?,
    val orderButtonTitle: String?,
    val canShowDetailFirstClick: Boolean,
    val commentRequired: Boolean,
    val commentHint: String,
    val showComment: Boolean,
    val stopovers: Boolean,
    val hasEntrance: Boolean,
    val sttEnabled: Boolean,
    val options: OptionsTypeSelection,
    val recipientPhone: RecipientPhone?,
    val doorToDoor: DoorToDoor?,
    val popularDestinationsTagsShow: Boolean,
    val classesPanel: OrderTypeClassesPanel?,
    val isCity2City: Boolean,
    val entranceMaxSymbolCount: Int,
    val entranceSymbolsFormat: EntranceFormat,
    val isCourier: Boolean
): Parcelable
