/*
 * Builds the explanation content for a photo check. For the avatar or the car check, it pairs an
 * example drawable, a title and a button string with a bulleted list of rule texts from
 * ResourceProvider. In the car list, the first rule is cut at its placeholder and followed by the
 * user's car name, model and plate from UserProfileStore in bold.
 */
package app.photocheck2

import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import app.common.appendIfNotBlank
import app.result.StringRes
import app.ride.api.ResourceProvider
import com.obsazo.taxi.rides.core.data.UserProfileStore
import infopanel.model.AvatarMode
import infopanel.model.ExplanationParams
import photocheck.screens.R

class PhotoCheckItemFactory(
    private val user: UserProfileStore,
    private val resourceManager: ResourceProvider,
) {

    /**
     * Only AVATAR and AUTO are supported, and any other AvatarMode throws IllegalStateException.
     */
    fun createItem(type: AvatarMode): ExplanationParams {
        return when (type) {
            AvatarMode.AVATAR -> buildAvatarItem()
            AvatarMode.AUTO -> buildAutoItem()
            else -> throw IllegalStateException("Unknown photo check type")
        }
    }

    private fun buildAvatarItem(): ExplanationParams {
        val items = listOf(
            resourceManager.getString(StringRes.photo_check_avatar_rule_1),
            resourceManager.getString(StringRes.photo_check_avatar_rule_2),
            resourceManager.getString(StringRes.photo_check_avatar_rule_3),
            resourceManager.getString(StringRes.photo_check_avatar_rule_4),
        )
        return ExplanationParams(
            AvatarMode.AVATAR,
            R.drawable.ntp_pic_check_add_profile_photo_example,
            StringRes.photo_check_avatar_title,
            buildBulletList(items),
            StringRes.photo_check_avatar_button
        )
    }

    private fun buildAutoItem(): ExplanationParams {
        // A null part becomes an empty string first. The name is appended as is, while the model
        // and the plate go through appendIfNotBlank with a ", " separator.
        val args = StringBuilder()
            .append(user.getCarName().orEmpty())
            .also { it.appendIfNotBlank(user.getCarModel().orEmpty(), ", ") }
            .also { it.appendIfNotBlank(user.getCarPlateNumber().orEmpty(), ", ") }
            .toString()
        val carString = resourceManager.getString(StringRes.photo_check_car_rule_1)
        // Only the text before the placeholder is kept, followed by the vehicle in bold.
        val bold = SpannableStringBuilder()
            .apply {
                // indexOf returns -1 when the rule text lacks {vehicle}, and substring(0, -1) then
                // throws StringIndexOutOfBoundsException, so the resource must contain the
                // placeholder.
                append(carString.substring(0, carString.indexOf("{vehicle}")))
                // start marks where the vehicle text begins, so the bold span covers only args up
                // to the current end.
                val start = length
                append(args)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    this.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            .let { SpannedString(it) }

        val items = listOf(
            bold,
            resourceManager.getString(StringRes.photo_check_car_rule_2),
            resourceManager.getString(StringRes.photo_check_car_rule_3),
        )

        return ExplanationParams(
            AvatarMode.AUTO,
            R.drawable.ntp_pic_check_add_side_photo_example,
            StringRes.photo_check_car_title,
            buildBulletList(items),
            StringRes.photo_check_car_button
        )
    }

    /**
     * Joins the items into one styled text with one item per line, and each line carries its own
     * BulletSpan.
     */
    private fun buildBulletList(items: List<CharSequence>): CharSequence {
        return SpannableStringBuilder()
            .apply {
                items.forEachIndexed { index, item ->
                    if (index != 0) append("\n")
                    val span = BulletSpan()
                    val start = this.length
                    // A leading space is added before each item and falls inside that item's span
                    // range.
                    append(" ")
                    append(item)
                    setSpan(span, start, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
            .let { spannableStringBuilder -> SpannedString(spannableStringBuilder) }
    }

    private companion object
}
