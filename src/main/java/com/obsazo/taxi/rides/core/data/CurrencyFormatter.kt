package com.obsazo.taxi.rides.core.data

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import java.math.BigDecimal

/**
 * Интерфейс форматирования цен в различных валютах
 */
interface CurrencyFormatter {

    /**
     * Форматировать цену в валюте "по умолчанию"
     */
    fun formatPrice(price: BigDecimal): String = formatPriceWithDigits(price, 0)

    /**
     * Получить валюту "по умолчанию"
     */
    fun getDefaultCurrency(): String

    /**
     * Получить код валюты
     */
    fun getCurrencyCode(): String

    /**
     * Получить отображаемое дружественное имя валюты
     */
    fun getCurrencyDisplayName(currencyCode: String): String

    /**
     * Получение отображаемого символа валюты
     */
    fun getCurrencySymbol(currencyCode: String): String

    /**
     * Форматировать цену
     */
    fun formatPriceWithDigits(price: BigDecimal, minFractionDigits: Int): String

    /**
     * Форматировать цену в валюте
     */
    fun formatPriceInCurrency(price: BigDecimal, currencyCode: String?, minFractionDigits: Int): String

    /**
     * Форматировать цену в формате "компакт"
     */
    fun formatPriceCompact(price: BigDecimal): String

    /**
     * Обозначение цены
     */
    fun formatPriceWithSymbol(price: BigDecimal, currencyCode: String?): String =
        formatPriceInCurrency(price, currencyCode, 0)

    /**
     * Возможно ли форматировать цену с использованием кода валюты
     */
    fun isCurrencySupported(currencyCode: String): Boolean

    /**
     * Получить количество дробных цифр для валюты
     */
    fun getDefaultFractionDigits(): Int

    /**
     * Получить максимальное количество дробных цифр
     */
    fun getMaxFractionDigits(): Int

    /**
     * Есть ли дробная часть в данных
     */
    fun hasFractionPart(): Boolean

    /**
     * Включена ли группировка цифр
     */
    fun isGroupingEnabled(): Boolean

    /**
     * Форматировать цену со SpannableString и ForegroundColorSpan.
     */
    fun formatPriceSpanned(price: BigDecimal, currencyCode: String?, color: ForegroundColorSpan?): SpannableString?
}
