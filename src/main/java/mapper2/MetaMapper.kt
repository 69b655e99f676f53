/*
 * Converts a MetaResponse into Meta, turning a missing message or reason into an empty string and
 * passing title through unchanged.
 */
package mapper2

import app.common.intOrZero

import com.obsazo.taxi.rides.core.network.entity.MetaResponse
import com.obsazo.taxi.rides.core.network_api.entity.Meta

object MetaMapper {

    fun mapMeta(metaResponse: MetaResponse): Meta {
        return Meta(
            code = metaResponse.code.intOrZero(),
            message = metaResponse.message ?: "",
            title = metaResponse.title,
            reason = metaResponse.reason ?: ""
        )
    }

}
