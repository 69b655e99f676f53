package com.obsazo.taxi.rides.feature.contractor_earnings.ui.order_details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.obsazo.taxi.rides.feature.order_payment_details.DetailsAdapterItemInfo as SectionInfoViewState
import com.obsazo.taxi.rides.feature.order_payment_details.DetailsAdapterItemInfo.RoutePoint as RoutePointViewState
import com.obsazo.taxi.rides.feature.order_payment_details.DetailsAdapterItemInfo as RideDetailsViewState

/**
 * Класс, который описывает "UI" состояние экрана деталей заказа
 *
 * @param orderTitleText название заказа
 * @param netPriceWithCurrency сумма заказа с валютой
 * @param orderExtraStatusText текст доп. статуса заказа
 * @param sectionInfo коллекция информации об отдельных блоках на экране
 * @param routePoints коллекция точек маршрута
 * @param pathPoints коллекция координат маршрута
 * @param rideDetails коллекция элементов для "Детали заказа"
 */
@Parcelize
internal data class OrderDetailsViewState(
    val orderTitleText: String,
    val netPriceWithCurrency: String?,
    val orderExtraStatusText: String?,
    val sectionInfo: List<SectionInfoViewState>,
    val routePoints: List<RoutePointViewState>,
    val pathPoints: List<Pair<Double, Double>>,
    val rideDetails: List<RideDetailsViewState>,
) : Parcelable
