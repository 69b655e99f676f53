/*
 * Turns a list of option items into a map from each item's id to a result object of the matching
 * kind; boolean items carry their value, title, name and both icon URLs, while number and text
 * items carry only their value.
 */
package app.options

import app.rides.options.BooleanOptionItem
import app.rides.options.NumberOptionItem
import app.rides.options.OptionItem
import app.rides.options.TextOptionItem
import options.result.BooleanOptionResult
import options.result.NumberOptionResult
import options.result.OptionResult
import options.result.TextOptionResult

object OptionMapper {
    private fun toInfo(option: OptionItem): OptionResult = when (option) {
        is BooleanOptionItem -> BooleanOptionResult(
            option.value, option.title, option.name, option.iconUrl, option.iconDarkUrl
        )
        is NumberOptionItem -> NumberOptionResult(option.value)
        is TextOptionItem -> TextOptionResult(option.value)
    }

    fun mapOptions(options: List<OptionItem>): Map<String, OptionResult> {
        // If two items share an id, associate keeps the later one.
        return options.associate { option ->
            option.id to toInfo(option)
        }
    }
}
