package com.obsazo.taxi.rides.city.passenger.searchdriver

import android.view.View
import app.binding.ActionsSheetBinding
import app.binding.RideDetailsSheetBinding
import app.binding.RoundIconStackItemBinding
import app.binding.SearchingBinding
import app.binding.SheetContentBinding
import com.obsazo.taxi.rides.core.ui.bottom_sheet.BottomSheetView
import com.obsazo.taxi.rides.core.common.view.AnimatedDotsView
import com.obsazo.taxi.rides.core.data.data.Location
import com.obsazo.taxi.rides.core.ui.round_icon_stack.RoundIconStackLayout
import com.obsazo.taxi.rides.core.ui.tag.TagGroup
import app.avatars.AvatarStacks
import app.tags.Tag
import app.tags.TagBinder
import map.marker.AnimatedMarker as MapMarker

/*
 * The search-driver screen's views under the names the fragment reads; the bindings hold them under
 * their own names: the search sheet (actions sheet) with its high-rate block (sheet content) and its
 * drivers row (round-icon stack), and the order-details sheet (ride-details sheet). Below them, the
 * members the fragment calls on the driver markers, the tags, the avatar stack and the thinking dots,
 * under the names it calls them by.
 */

val SearchingBinding.searchDriverSheet get() = firstStepInclude
val SearchingBinding.orderDetails get() = secondStepInclude
val SearchingBinding.clientSearchdriverProtection get() = contentLayout
val SearchingBinding.clientSearchdriverBidList get() = recyclerView
val SearchingBinding.clientSearchdriverBidListContainer get() = overlayLayout
val SearchingBinding.clientSearchdriverFillContainer get() = headerLayout
val SearchingBinding.clientSearchdriverMapCenter get() = divider
val SearchingBinding.clientSearchdriverUserAvatar get() = topIcon
val SearchingBinding.clientSearchdriverPulsator get() = pulsator
val SearchingBinding.clientSearchdriverThinkingDots get() = dotsView

val ActionsSheetBinding.highrate get() = stackSheet
val ActionsSheetBinding.searchDriverOrderContainer get() = contentLayout
val ActionsSheetBinding.searchDriverPriceContainer get() = flexbox
val ActionsSheetBinding.searchDriverButtonsContainer get() = extraRow
val ActionsSheetBinding.clientSearchdriverTitle get() = titleText
val ActionsSheetBinding.clientSearchdriverPrice get() = subtitleText
val ActionsSheetBinding.clientSearchdriverBtnDecrease get() = buttonOne
val ActionsSheetBinding.clientSearchdriverBtnIncrease get() = buttonTwo
val ActionsSheetBinding.clientSearchdriverBtnCancel get() = buttonThree
val ActionsSheetBinding.clientSearchdriverBtnDetails get() = buttonFour
val ActionsSheetBinding.clientSearchdriverBtnRaise get() = loadingButton

val SheetContentBinding.highrateContent get() = title
val SheetContentBinding.highrateImage get() = icon
val SheetContentBinding.highrateScrollview get() = scroll
val SheetContentBinding.highrateDrivers get() = stackItem

val RoundIconStackItemBinding.highrateDriversTitle get() = label
val RoundIconStackItemBinding.highrateDriversAvatars get() = roundIconStack

val RideDetailsSheetBinding.orderDetailsContainer get() = contentLayout
val RideDetailsSheetBinding.orderDetailsHeader get() = infoRow
val RideDetailsSheetBinding.orderDetailsOptionsContainer get() = detailRow
val RideDetailsSheetBinding.orderDetailsCommentContainer get() = statusRow
val RideDetailsSheetBinding.orderDetailsFooter get() = priceRow
val RideDetailsSheetBinding.orderDetailsAddressList get() = tagList
val RideDetailsSheetBinding.orderDetailsTaggroupOptions get() = tags
val RideDetailsSheetBinding.orderDetailsPaymentIcon get() = icon
val RideDetailsSheetBinding.orderDetailsTextviewSeparator get() = subtitle
val RideDetailsSheetBinding.orderDetailsPrice get() = fareLabel
val RideDetailsSheetBinding.orderDetailsPayment get() = feeLabel
val RideDetailsSheetBinding.orderDetailsComment get() = noteLabel

/** The sheet's start (back) button. */
fun BottomSheetView.setOnStartButtonClickListener(listener: View.OnClickListener?) = setOnBackClickListener(listener)

/** A driver's marker: its tag is the id it was added under (the driver's user id), its location the current one. */
val MapMarker.tag: String get() = getId()
val MapMarker.location: Location get() = getLocation()
/** Takes the marker off the map, stopping its animations. */
fun MapMarker.remove() = cancelAnimations()

fun TagBinder.setTags(group: TagGroup, tags: List<Tag>) = group.bindTags(tags)

fun AvatarStacks.showAvatars(stack: RoundIconStackLayout, avatars: List<Pair<String, String>>, maxItems: Int) =
    stack.showBatch(avatars, maxItems)

/** The thinking dots over the chosen driver: started again from the first dot, and stopped and hidden. */
fun AnimatedDotsView.startAnimation() = resetAndStart()
fun AnimatedDotsView.stopAnimation() = hide()
