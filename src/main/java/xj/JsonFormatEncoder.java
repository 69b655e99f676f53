/*
 * Combines Encoder and CompositeEncoder and adds json(), which returns a b_2.
 */
package xj;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public interface JsonFormatEncoder extends Encoder, CompositeEncoder {
    b_2 json();
}
