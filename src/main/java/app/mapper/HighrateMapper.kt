/*
 * Converts high-rate responses into app models: single options with their string parameters,
 * titled option lists built from those options, and a common block of display settings. Every
 * missing value gets a default rather than null.
 */
package app.mapper

import app.driver.model.Highrate
import app.driver.model.HighrateOption
import app.driver.model.HighrateOptions
import com.obsazo.taxi.rides.core.datasource.data.CommonHighrateResponse
import com.obsazo.taxi.rides.core.datasource.data.HighrateResponse
import kotlinx.serialization.json.jsonPrimitive

object HighrateMapper {

    fun mapOption(option: HighrateResponse.Option): HighrateOption {
        val title = option.text ?: ""
        // Each param value is a JSON element reduced to its primitive content as a string, so 5
        // gives "5". jsonPrimitive throws IllegalArgumentException when a value is a JSON object
        // or array.
        val params = option.params?.mapValues { it.value.jsonPrimitive.content } ?: emptyMap()
        return HighrateOption(title, params)
    }

    fun mapOptions(options: HighrateResponse.Options): HighrateOptions {
        val highrateTitle = options.title ?: ""
        val highrateText = options.text ?: ""
        val highrateOptions = options.options?.map { mapOption(it) } ?: emptyList()
        return HighrateOptions(highrateTitle, highrateText, highrateOptions)
    }

    /**
     * Accepts a null response: every field then falls back to 0, empty text or false, so a
     * Highrate is always returned.
     */
    fun mapCommon(response: CommonHighrateResponse?): Highrate {
        val searchDuration = response?.searchDuration ?: 0
        val title = response?.title ?: ""
        val text = response?.text ?: ""
        val urlText = response?.urlText ?: ""
        val url = response?.url ?: ""
        val picture = response?.pictureUrl ?: ""
        val showRecommendation = response?.showRecommendation ?: false
        return Highrate(searchDuration, title, text, urlText, url, picture, showRecommendation)
    }
}
