/*
 * Copies a CurrencyData's code, sign and rounding field by field into a new CurrencyInfo.
 */
package com.obsazo.taxi.rides.data.mapper

import com.obsazo.taxi.rides.core.data.data.CurrencyInfo
import ridesdto.CurrencyData

object CurrencyDataMapper {
    fun mapToCurrencyInfo(data: CurrencyData) = CurrencyInfo(
        code = data.code,
        sign = data.sign,
        rounding = data.rounding
    )

}
