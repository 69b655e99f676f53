/*
 * Holds a reason's link: url is copied from any data, but isUrlValid is true only for a non-empty
 * url of type "url".
 */
package app.rides.tender

import com.obsazo.taxi.rides.core.data.data.ReasonData

class ReasonLink {

    var isUrlValid = false
        private set
    var url: String? = ""
        private set

    fun updateFrom(data: ReasonData?) {
        isUrlValid = data != null && "url" == data.type && !data.url.isNullOrEmpty()
        url = data?.url
    }
}
