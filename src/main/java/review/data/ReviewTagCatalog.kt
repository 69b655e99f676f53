/*
 * Parses a review configuration JSON string once, in the constructor, into a list of tags and two
 * title maps, then answers lookups by rating. Each of the three sections is optional, and a
 * missing key leaves its collection empty. Driver lookups take integer ratings and passenger
 * lookups take float ratings.
 */
package review.data

import app.util.DateUtils
import com.obsazo.taxi.rides.data.ReviewTagData
import org.json.JSONObject

class ReviewTagCatalog(
    json: String,
) {
    private val reviewTags = arrayListOf<ReviewTagData>()
    private val passengerTagTitles = hashMapOf<Float, String>()
    private val driverTagTitles = hashMapOf<String, String>()

    init {
        val tags = JSONObject(json)
        if (tags.has("reviewTags")) {
            val tagsJson = tags.getJSONArray("reviewTags")
            for (i in 0 until tagsJson.length()) {
                val tag = tagsJson.getJSONObject(i)
                reviewTags.add(ReviewTagData(tag))
            }
        }

        if (tags.has("reviewTagTitles")) {
            val titlesJson = tags.getJSONObject("reviewTagTitles")
            val jsonNames = titlesJson.keys().asSequence().toList()
            for (name in jsonNames) {
                // Passenger title keys are stored as floats from DateUtils.parseFloat, so
                // getPassengerTagTitle must be called with that same float value.
                passengerTagTitles[DateUtils.parseFloat(name)] = titlesJson.getString(name)
            }
        }

        if (tags.has("reviewTagTitlesDriver")) {
            val titlesJson = tags.getJSONObject("reviewTagTitlesDriver")
            val jsonNames = titlesJson.keys().asSequence().toList()
            for (name in jsonNames) {
                driverTagTitles[name] = titlesJson.getString(name)
            }
        }
    }

    /**
     * The rating is compared as a float, so rating 3 matches a tag whose ratings contain 3.0f.
     */
    fun getDriverReviewTags(rating: Int): List<ReviewTagData> =
        reviewTags
            .asSequence()
            .filter { tag -> tag.ratings.contains(rating.toFloat()) && tag.getForDriver() }
            .map { tag ->
                tag.copy()
            }.toList()

    /**
     * Driver titles keep their string keys, so rating 5 looks up the key "5".
     */
    fun getDriverTagTitle(rating: Int): String? = driverTagTitles[rating.toString()]

    fun getPassengerReviewTags(rating: Float): List<ReviewTagData> =
        reviewTags.filter { tag ->
            tag.ratings.contains(rating) && tag.getForPassenger()
        }

    fun getPassengerTagTitle(rating: Float): String? = passengerTagTitles[rating]

    companion object
}
