/*
 * Combines Decoder and CompositeDecoder, and adds one method returning a b_2 and one returning a
 * JsonElement.
 */
package xj;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.json.JsonElement;

public interface JsonElementDecoder extends Decoder, CompositeDecoder {
    b_2 json();

    JsonElement decodeElement();
}
