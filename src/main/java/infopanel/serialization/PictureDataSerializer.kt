/*
 * Picks the Card or Image serializer for Data by looking at each JSON object's url field before
 * decoding it.
 */
package infopanel.serialization

import com.obsazo.taxi.rides.feature.infopanel.entity.components.picture.Data
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object PictureDataSerializer : JsonContentPolymorphicSerializer<Data>(Data::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Data> {
        val jsonObject = element.jsonObject
        // A missing url gives null; jsonObject and jsonPrimitive throw IllegalArgumentException if
        // the element or the url is the wrong kind of JSON. For example, {"url":"  "} decodes as a
        // Card.
        val url = jsonObject["url"]?.let { it.jsonPrimitive.content }
        // Entries with a non-blank url are images, all others are cards
        return if (url.isNullOrBlank()) Data.Card.serializer() else Data.Image.serializer()
    }
}
