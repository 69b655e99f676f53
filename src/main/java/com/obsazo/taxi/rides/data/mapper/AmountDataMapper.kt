/*
 * Converts an AmountData into an Amount, turning its optional currency into CurrencyInfo or null.
 */
package com.obsazo.taxi.rides.data.mapper

import ridesdto.AmountData
import ridesmodel.Amount

object AmountDataMapper {

    fun mapToAmount(data: AmountData): Amount =
        Amount(
            amount = data.amount,
            currencyInfo = data.currency?.let(CurrencyDataMapper::mapToCurrencyInfo)
        )

}
