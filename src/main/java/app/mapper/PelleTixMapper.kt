/*
 * Converts the price protection backend response into the domain model. Missing strings become
 * empty, and missing option lists or param maps become empty collections. mapPelleTix maps every
 * option through mapOption.
 */
package app.mapper

import app.driver.model.PelleTixOption
import app.driver.model.PelleTixOptions
import com.obsazo.taxi.rides.core.datasource.data.PelleTixOptionResponse
import com.obsazo.taxi.rides.core.datasource.data.PelleTixResponse
import kotlinx.serialization.json.JsonPrimitive

/** Маппер опций защиты цены. */
object PelleTixMapper {

    /**
     * Превращает одну [PelleTixOptionResponse] в [PelleTixOption].
     *
     * Поле `params` приходит как `JsonElement`; значения конвертируются через [JsonElementConverter].
     */
    private fun mapOption(response: PelleTixOptionResponse): PelleTixOption {
        val text = response.text.orEmpty()
        // Only the exact value "price_changer" sets the flag; null or any other type gives false.
        val isPriceChanger = response.type == "price_changer"
        // A primitive keeps its raw content, so the JSON string "5" becomes 5 without quotes. An
        // object or array becomes its JSON text, for example [1,2].
        val params = response.params?.mapValues { (it.value as? JsonPrimitive)?.content ?: it.value.toString() }
            ?: emptyMap()
        return PelleTixOption(text = text, isPriceChanger = isPriceChanger, params = params)
    }

    /** Превращает [PelleTixResponse] в [PelleTixOptions]. */
    fun mapPelleTix(pelleTix: PelleTixResponse): PelleTixOptions {
        return PelleTixOptions(
            title = pelleTix.title.orEmpty(),
            text = pelleTix.text.orEmpty(),
            options = pelleTix.options?.map { mapOption(it) } ?: emptyList(),
            cancelButtonText = pelleTix.cancelButtonText.orEmpty(),
        )
    }
}
