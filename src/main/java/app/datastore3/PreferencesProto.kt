/*
 * Parses a preferences proto map from a stream and turns protobuf parse failures into the
 * DataStore CorruptionException type.
 */
package app.datastore3

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap as Preferences
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

/**
 * Reads the preferences proto.
 */
abstract class PreferencesProto {

    companion object {

        /**
         * Read preferences from input stream.
         */
        @Throws(CorruptionException::class)
        fun parseFrom(input: InputStream): Preferences {
            return try {
                Preferences.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                // The original parse error is kept as the cause.
                throw CorruptionException("Unable to parse preferences proto.", e)
            }
        }
    }
}
